package com.renrivik.jo3.core.ui.launcher;

/**
 * Implemented by the activity that hosts the launcher screen, told when the launcher is done.
 */
public interface ILauncherListener {

    void onLauncherFinish(OnLauncherFinshTag tag);
}
