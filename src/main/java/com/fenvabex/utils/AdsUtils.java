package com.fenvabex.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvabex.modules.ModuleProvider;

public final class AdsUtils {

    /**
     * Marks the ad layer, so later calls find the existing one instead of adding another.
     */
    private static final String SDK_VIEW_FRAME_TAG = "sdk_view_frame";

    /**
     * Starts the game's activity named by the game_activity meta-data.
     */
    public static void startGameAppActivity(Activity activity) {
        Intent intent = new Intent();
        // The game_activity value is taken as a full class name inside this app's package.
        intent.setClassName(activity, MetaDataUtils.getValueCaseToString("game_activity"));
        activity.startActivity(intent);
    }

    /**
     * The layer the ad views are added to, over the current activity's content; made once per
     * activity.
     */
    public static RelativeLayout getSDKViewFrame() {
        // onActivityCreate must have run. The frame lives in that activity's content, so each new
        // activity gets its own frame.
        Activity activity = ModuleProvider.get().getActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout frame = content.findViewWithTag(SDK_VIEW_FRAME_TAG);
        if (frame == null) {
            frame = new RelativeLayout(activity);
            frame.setTag(SDK_VIEW_FRAME_TAG);
            // Added last, so it is drawn over the game views already in the content.
            content.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return frame;
    }

    /**
     * "top" puts the banner at the top of its parent, anything else at the bottom; centred
     * horizontally either way.
     */
    public static void changeBannerTopOrBottomAlign(String align, View view) {
        // The view must already sit in a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Both vertical rules are cleared first, so moving from top to bottom leaves no
        // conflicting rule.
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Anything but exactly "top", null included, means bottom.
        params.addRule("top".equals(align) ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Setting the params again makes the view lay out with the new rules.
        view.setLayoutParams(params);
    }
}
