/*
 * Holds one process-wide AppState whose int state is -1 until setState is called. The static
 * instance stays null until something sets it. The companion's getOrCreateInstance creates it on
 * first use and returns that same object afterwards, while getInstance can still return null.
 */
package com.chat.yixianglian.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppState {
    public static AppState instance;

    public static final AppStateCompanion Companion = new AppStateCompanion(null);

    public int state = -1;

    public AppState() {
    }

    public static final AppState getInstance() {
        return instance;
    }

    public static final void setInstance(AppState appState) {
        instance = appState;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    // Constructor overload taking the Kotlin default-constructor marker
    public AppState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class AppStateCompanion {
        public AppStateCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppState getInstance() {
            return AppState.getInstance();
        }

        public final AppState getOrCreateInstance() {
            if (getInstance() == null) {
                // Built through the marker constructor, which only delegates to the no-argument
                // one, so state starts at -1.
                setInstance(new AppState(null));
            }
            return getInstance();
        }

        public final void setInstance(AppState appState) {
            AppState.setInstance(appState);
        }

        public AppStateCompanion() {
        }
    }
}
