/*
 * Turns a dotted resource reference, read as prefix, type and name (for example
 * "R.drawable.icon"), into a resource id. getIdentifier asks the app's Resources for the id.
 * getResource and getResouceArray instead read a static field from the matching nested class of
 * the package's R class by reflection. They fall back to 0 or an empty array when the reference
 * lacks three parts or nothing is found.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {

    public static int getIdentifier(Context context, String res) {
        if (res != null) {
            // The limit of 3 keeps any further dots inside the name: "R.string.a.b" gives type
            // "string" and name "a.b".
            String[] parts = res.split("\\.", 3);
            if (parts.length == 3) {
                return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
            }
        }
        return 0;
    }

    public static int[] getResouceArray(Context context, String res) {
        String[] parts = res.split("\\.", 3);
        int[] ret = new int[0];
        if (parts.length == 3) {
            Object ids = getResourceId(context, parts[2], parts[1]);
            if (ids == null) {
                return ret;
            }
            ret = (int[]) ids;
        }
        return ret;
    }

    public static int getResource(Context context, String res) {
        String[] parts = res.split("\\.", 3);
        int ret = 0;
        if (parts.length == 3) {
            Object id = getResourceId(context, parts[2], parts[1]);
            if (id == null) {
                return ret;
            }
            ret = (int) id;
        }
        return ret;
    }

    /**
     * Scans the nested classes of <package>.R for one whose simple name equals typeName, then
     * returns the static value of its field called name. Gives null when the class, type or field
     * is absent, because reflection errors are caught and printed.
     */
    private static Object getResourceId(Context context, String name, String typeName) {
        Object ret = null;
        String r = context.getPackageName() + ".R";
        try {
            Class<?> rClass = Class.forName(r);
            Class<?>[] classes = rClass.getClasses();
            for (Class<?> cls : classes) {
                if (cls.getSimpleName().equals(typeName)) {
                    Field[] fields = cls.getFields();
                    for (Field field : fields) {
                        if (field.getName().equals(name)) {
                            return field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
