package android.support.v4.content;

import android.content.SharedPreferences;

/*
 * Stand-in for the support library's SharedPreferencesCompat: the library is served only as an
 * AAR, which Maven puts on no class path. It holds the one member the project calls.
 */
public final class SharedPreferencesCompat {

    public static final class EditorCompat {

        private static final EditorCompat INSTANCE = new EditorCompat();

        public static EditorCompat getInstance() {
            return INSTANCE;
        }

        /** Writes the editor's changes without blocking the caller. */
        public void apply(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }
}
