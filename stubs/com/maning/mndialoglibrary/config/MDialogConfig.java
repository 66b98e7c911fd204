// Stand-in for the MNProgressHUD library (com.maning.mndialoglibrary).
package com.maning.mndialoglibrary.config;

public class MDialogConfig {
    public boolean canceledOnTouchOutside;

    public MDialogConfig() {
        this.canceledOnTouchOutside = false;
    }

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}
