package com.renrivik.jo3.core.ui.launcher;

/**
 * How the launcher screen ended: with a signed-in user or without one.
 */
public enum OnLauncherFinshTag {
    SIGNED,
    NOT_SIGNED
}
