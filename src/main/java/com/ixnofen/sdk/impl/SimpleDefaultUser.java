package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.JZUserAdapter;

/** Used when no user plugin is configured: supports no method and does nothing. */
public class SimpleDefaultUser extends JZUserAdapter {
}
