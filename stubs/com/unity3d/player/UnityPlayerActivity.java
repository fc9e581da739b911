// Stand-in for a Unity game's activity (not Unity): a plain activity that calls the framework's
// hooks on create and destroy, as the game's own activity does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.fenvabex.modules.ModuleProvider;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's own activity also creates its player view and sets it as content here; this one
        // does not.
        super.onCreate(savedInstanceState);
        ModuleProvider.get().onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleProvider.get().onActivityDestroy();
    }
}
