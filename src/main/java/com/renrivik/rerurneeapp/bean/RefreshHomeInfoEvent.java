package com.renrivik.rerurneeapp.bean;

/**
 * Posted after the user saved a part of the profile (introduction, album), so the home list
 * marks the prompt card that asked for it as done. It carries no data.
 */
public class RefreshHomeInfoEvent {
}
