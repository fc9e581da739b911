/*
 * Builds a full-screen splash overlay that is inserted into a caller-supplied parent. It shows a
 * background chosen by orientation and, when manifest meta-data enables them, a bold health-advice
 * text plus up to four rows of publication details. The constructor reads the meta-data flags
 * first, because initView and the inner frame consult them while building children. Publication
 * details are parsed from an assets properties file on a worker HandlerThread and passed back
 * through a main-thread Handler, where the text rows are created. show records when the overlay
 * was attached, and hide uses that time to keep it visible for about three seconds.
 */
package com.fenvabex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvabex.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class CopyrightView extends FrameLayout {

    /**
     * Joins the two fields inside one row; it is inserted only when the row already has text.
     */
    private final static String SEP_CODE = " ";
    /**
     * Two lines split by the newline, shown only when enable_health_advice is true.
     */
    private static final String STR_HEALTH = "抵制不良游戏 拒绝盗版游戏 注意自我保护 谨防受骗上当\n适度游戏益脑 沉迷游戏伤身 合理安排时间 享受健康生活";

    private ViewGroup mRootViewGroup;
    /**
     * These defaults are always overwritten by initView before any text view reads them.
     */
    private float codeTxtSize = 11F, healthTxtSize = 14F;
    private boolean enableHealthAdvice, enablePublicationInfo, landscape;
    /**
     * Wall-clock time stamped by show; hide measures elapsed display time from it.
     */
    private long showTime;

    public CopyrightView(Context context, ViewGroup targetParentView) {
        super(context);
        mRootViewGroup = targetParentView;
        // If the package lookup fails, all three flags stay false, giving the portrait layout, no
        // health advice and no publication info.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only "landscape" and "sensorLandscape" count as landscape. Any other value, a
            // missing key or no meta-data at all gives the portrait layout.
            Bundle metaData = applicationInfo.metaData != null ? applicationInfo.metaData : Bundle.EMPTY;
            String orientation = metaData.getString("game_orientation");//portrait 或 landscape
            // getBoolean yields false when the key is absent.
            enableHealthAdvice = metaData.getBoolean("enable_health_advice");
            enablePublicationInfo = metaData.getBoolean("enable_publication_info");
            landscape = "landscape".equals(orientation) || "sensorLandscape".equals(orientation);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setTag("logo_view");
        // Must follow the meta-data reads, since initView picks sizes and drawable from landscape
        // and the frame checks the enable flags.
        initView();
    }

    public void show() {
        // Covers the whole parent; showTime is stamped right after attaching so hide can measure
        // from it.
        mRootViewGroup.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        showTime = System.currentTimeMillis();
    }

    public void hide() {
        // Does nothing when the overlay is not currently a child, for example hide called before
        // show.
        if (mRootViewGroup.indexOfChild(this) != -1) {
            long elapsed = System.currentTimeMillis() - showTime;
            // Under 2800 ms, removal is delayed until 3000 ms after show: at 1000 ms elapsed it is
            // removed 2000 ms later. From 2800 ms on it is removed at once, so total display can
            // be slightly under 3000 ms.
            if (elapsed < 2800) {
                postDelayed(() -> mRootViewGroup.removeView(CopyrightView.this), 3000 - elapsed);
            } else {
                mRootViewGroup.removeView(this);
            }

        }
    }

    /**
     * Landscape uses 11/14 sp text with splash_land; anything else uses 9/12 sp with splash_port.
     */
    private void initView() {
        int drawableId;
        if (landscape) {
            codeTxtSize = 11F;
            healthTxtSize = 14F;
            drawableId = R.drawable.splash_land;
        } else {
            codeTxtSize = 9F;
            healthTxtSize = 12F;
            drawableId = R.drawable.splash_port;
        }
        setBackgroundResource(drawableId);
        // The frame reads the text sizes just set, so it must be created after them.
        addView(new HealthGameAdviceFrame(getContext()));
    }

    /**
     * Vertical column of text anchored to the bottom of the overlay; it stays empty when health
     * advice is disabled.
     */
    private class HealthGameAdviceFrame extends LinearLayout {
        private int colorInt = Color.BLACK;
        private HandlerThread workThread;
        private Handler workHandler, mainHandler;

        @SuppressLint("SetTextI18n")
        public HealthGameAdviceFrame(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            // Returning here also skips publication info whatever its flag says, and leaves the
            // frame with default layout params, so the bottom anchoring below is not applied.
            if (!enableHealthAdvice) {
                return;
            }
            // Looks up an optional color resource by name in the host package; 0 means it is not
            // defined, so the text stays black.
            int colorId = getResources().getIdentifier("health_advice_text_color", "color", getContext().getPackageName());
            if (colorId != 0) {
                colorInt = getResources().getColor(colorId);
            }
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(colorInt);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, healthTxtSize);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(STR_HEALTH);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixels, not dp.
            layoutParams.setMargins(0, 0, 0, 10);
            textView.setLayoutParams(layoutParams);
            addView(textView);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Anchors the column to the bottom centre of the FrameLayout overlay.
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            setLayoutParams(lp);
            setPadding(30, 0, 30, 10);

            if (!enablePublicationInfo) {
                return;
            }
            // The asset is read off the UI thread; results come back through mainHandler.
            workThread = new HandlerThread("CopyrightView-work");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
            // The no-argument Handler binds to the constructing thread's Looper, so the view must
            // be built on the UI thread for showCodeView to run there.
            mainHandler = new Handler();
            workHandler.post(this::setData);
        }

        /**
         * Runs on the worker thread. A UTF-8 reader is used so the Chinese keys and values decode
         * correctly, and a missing key yields null, which showCodeView treats as empty. A missing
         * or unreadable file is only logged, and no rows are added.
         */
        private void setData() {
            //设置版权信息
            InputStreamReader isReader = null;
            try {
                InputStream inputStream = getContext().getAssets().open("app_copyright.properties");
                isReader = new InputStreamReader(inputStream, "UTF-8");
                Properties properties = new Properties();
                properties.load(isReader);

                String preNo = properties.getProperty("批准文号");
                String pubNo = properties.getProperty("出版物号");
                String makeInfo = properties.getProperty("游戏著作权人");
                String pubInfo = properties.getProperty("出版服务单位");
                String wangWenInfo = properties.getProperty("文网文编号");
                String cultureInfo = properties.getProperty("文化部备案编号");
                String softBook = properties.getProperty("软著号");
                // Argument order fixes the indexes 0 to 6 that showCodeView reads, so the two must
                // stay in step.
                mainHandler.post(() -> showCodeView(preNo, pubNo, makeInfo, pubInfo, wangWenInfo, cultureInfo, softBook));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (isReader != null) {
                    try {
                        // Closing the reader also closes the underlying asset stream.
                        isReader.close();
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        }

        /**
         * Runs on the main thread. Builds four rows: index 6 alone, then the pairs 0+1, 2+3 and
         * 4+5. Within a pair the separator is added only when the first part exists, so data[0]
         * empty and data[1] "A" gives "出版物号：A" with no leading space.
         */
        private void showCodeView(String... data) {
            StringBuilder softSb = new StringBuilder();
            if (!TextUtils.isEmpty(data[6])) {
                softSb.append("软著号：");
                softSb.append(data[6]);
            }

            StringBuilder preSb = new StringBuilder();
            if (!TextUtils.isEmpty(data[0])) {
                preSb.append("批准文号：");
                preSb.append(data[0]);
            }

            if (!TextUtils.isEmpty(data[1])) {
                if (preSb.length() > 0) {
                    preSb.append(SEP_CODE);
                }
                preSb.append("出版物号：");
                preSb.append(data[1]);
            }

            StringBuilder companyInfoSb = new StringBuilder();
            if (!TextUtils.isEmpty(data[2])) {
                companyInfoSb.append("游戏著作权人：");
                companyInfoSb.append(data[2]);
            }

            if (!TextUtils.isEmpty(data[3])) {
                if (companyInfoSb.length() > 0) {
                    companyInfoSb.append(SEP_CODE);
                }
                companyInfoSb.append("出版服务单位：");
                companyInfoSb.append(data[3]);
            }

            StringBuilder wenhuaBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(data[4])) {
                wenhuaBuilder.append("文网文编号：");
                wenhuaBuilder.append(data[4]);
            }

            if (!TextUtils.isEmpty(data[5])) {
                if (wenhuaBuilder.length() > 0) {
                    wenhuaBuilder.append(SEP_CODE);
                }
                wenhuaBuilder.append("文化部备案编号：");
                wenhuaBuilder.append(data[5]);
            }

            // Rows with no text are set GONE so they take no space in the column.
            String softText = softSb.toString();
            TextView softTv = new TextView(getContext());
            softTv.setGravity(Gravity.CENTER);
            softTv.setTextColor(colorInt);
            softTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, codeTxtSize);
            softTv.setTypeface(null, Typeface.BOLD);
            softTv.setText(softText);
            if (TextUtils.isEmpty(softText)) {
                softTv.setVisibility(GONE);
            }


            String preInfo = preSb.toString();
            TextView preInfoTv = new TextView(getContext());
            preInfoTv.setGravity(Gravity.CENTER);
            preInfoTv.setTextColor(colorInt);
            preInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, codeTxtSize);
            preInfoTv.setTypeface(null, Typeface.BOLD);
            preInfoTv.setText(preInfo);
            if (TextUtils.isEmpty(preInfo)) {
                preInfoTv.setVisibility(GONE);
            }

            String companyInfo = companyInfoSb.toString();
            TextView companyInfoTv = new TextView(getContext());
            companyInfoTv.setGravity(Gravity.CENTER);
            companyInfoTv.setTextColor(colorInt);
            companyInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, codeTxtSize);
            companyInfoTv.setTypeface(null, Typeface.BOLD);
            companyInfoTv.setText(companyInfo);
            if (TextUtils.isEmpty(companyInfo)) {
                companyInfoTv.setVisibility(GONE);
            }

            String wenhuaInfo = wenhuaBuilder.toString();
            TextView wenhuaInfoTv = new TextView(getContext());
            wenhuaInfoTv.setGravity(Gravity.CENTER);
            wenhuaInfoTv.setTextColor(colorInt);
            wenhuaInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, codeTxtSize);
            wenhuaInfoTv.setTypeface(null, Typeface.BOLD);
            wenhuaInfoTv.setText(wenhuaInfo);
            if (TextUtils.isEmpty(wenhuaInfo)) {
                wenhuaInfoTv.setVisibility(GONE);
            }

            // One params object shared by all four rows; each spans the width and wraps its
            // height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            softTv.setLayoutParams(layoutParams);
            preInfoTv.setLayoutParams(layoutParams);
            companyInfoTv.setLayoutParams(layoutParams);
            wenhuaInfoTv.setLayoutParams(layoutParams);
            // Added after the health text, so the rows appear below it in this order.
            addView(softTv);
            addView(preInfoTv);
            addView(companyInfoTv);
            addView(wenhuaInfoTv);
        }


        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (workThread != null) {
                workThread.quit();
            }
            if (workHandler != null) {
                workHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
