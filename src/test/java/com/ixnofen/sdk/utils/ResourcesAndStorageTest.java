/*
 * Checks two utilities under Robolectric: ResourceHelper resolving a resource from its
 * "R.type.name" string, and SharedPreferencesHelper storing typed values and removing or clearing
 * them.
 */
package com.ixnofen.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixnofen.sdk.R;
import com.ixnofen.sdk.impl.jzsdk.da.storage.SharedPreferencesHelper;
import com.sdk.example.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ResourcesAndStorageTest extends SdkTestBase {

    @Test
    public void resourceHelperFindsAppNameBothWays() {
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier and getResource accept the full "R.string.app_name" form. A bare name
        // without the R.type prefix, or a name that does not exist, resolves to 0.
        assertEquals(R.string.app_name, ResourceHelper.getIdentifier(context, "R.string.app_name"));
        assertEquals(R.string.app_name, ResourceHelper.getResource(context, "R.string.app_name"));
        assertEquals("IxnoFen SDK Example", context.getString(ResourceHelper.getIdentifier(context, "R.string.app_name")));
        assertEquals(0, ResourceHelper.getIdentifier(context, "app_name"));
        assertEquals(0, ResourceHelper.getResource(context, "R.string.missing"));
    }

    @Test
    public void sharedPreferencesHelperPutsGetsRemovesAndClears() {
        // Each stored value is read back with a default of the same type, which selects the
        // matching typed read. A StringBuilder is stored and returned as its text.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.put("s", "text");
        helper.put("i", 7);
        helper.put("b", true);
        helper.put("l", 9L);
        helper.put("o", new StringBuilder("as text"));
        assertEquals("text", helper.get("s", ""));
        assertEquals(7, helper.get("i", 0));
        assertEquals(true, helper.get("b", false));
        assertEquals(9L, helper.get("l", 0L));
        assertEquals("as text", helper.get("o", null));
        // After remove, contains is false and get falls back to the given default; other keys
        // stay. clear then empties getAll.
        helper.remove("s");
        assertFalse(helper.contains("s"));
        assertEquals("fallback", helper.get("s", "fallback"));
        assertTrue(helper.contains("i"));
        helper.clear();
        assertTrue(helper.getAll().isEmpty());
    }
}
