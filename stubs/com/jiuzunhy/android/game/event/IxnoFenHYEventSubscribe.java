package com.jiuzunhy.android.game.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
/** Binds a receiver method to the platform event number it handles. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IxnoFenHYEventSubscribe {
    int event();
}
