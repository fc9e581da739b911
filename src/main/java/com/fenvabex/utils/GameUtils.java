package com.fenvabex.utils;

public final class GameUtils {

    /**
     * A Unity game carries Unity's player activity.
     */
    public static boolean isUnityGame() {
        try {
            // True whenever this class is on the classpath, whichever activity is running.
            Class.forName("com.unity3d.player.UnityPlayerActivity");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
