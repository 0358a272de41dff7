/*
 * Both methods find the engine classes by reflection, so the SDK compiles without them. Any
 * failure, whether a missing class, field or method or a null player, is swallowed and the call
 * does nothing.
 */
package com.obmenia.sdk.utils;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * Resumes a game engine's player by reflection, where the engine is in the app.
 */
public class ClassInvokeUtils {
    public static void resumeCocos2dx(Activity activity) {
        try {
            Class<?> view = Class.forName("org.cocos2dx.lib.Cocos2dxGLSurfaceView");
            // getInstance is static, so it is invoked with a null receiver; onResume is then
            // called on the view it returns.
            view.getMethod("onResume").invoke(view.getMethod("getInstance").invoke(null));
        } catch (Exception noEngine) {
        }
    }

    public static void resumeUnityPlayer(Activity activity) {
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            // Looks only at a field of that name declared on the activity's own class, not on its
            // superclasses; setAccessible allows reading it if it is private.
            Field field = activity.getClass().getDeclaredField("mUnityPlayer");
            field.setAccessible(true);
            Object player = field.get(activity);
            player.getClass().getMethod("resume").invoke(player);
        } catch (Exception noEngine) {
        }
    }
}
