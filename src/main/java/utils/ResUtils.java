package utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package; 0 when no resource has that name.
 */
public class ResUtils {

    public static int getLayoutRes(Context context, String name) {
        return getRes(context, name, "layout");
    }

    public static int getIdRes(Context context, String name) {
        return getRes(context, name, "id");
    }

    public static int getBitmapRes(Context context, String name) {
        return getRes(context, name, "drawable");
    }

    private static int getRes(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
