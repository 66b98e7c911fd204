/*
 * Opens the user agreement or the privacy policy as a web page. It creates a WebDelegate with a
 * localized title and an address, then starts it from the calling LeftDelegate. The Chinese
 * address is chosen when the given language equals the language_cn string, and the English one
 * otherwise.
 */
package com.renrivik.rerurneeapp.util;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.WebDelegate;

public class WebUtils {
    public static void openAgreement(LeftDelegate delegate, String currentLanguage) {
        delegate.getResources().getString(R.string.language_en);
        String language_cn = delegate.getResources().getString(R.string.language_cn);
        delegate.getResources().getString(R.string.language_tw);
        delegate.getResources().getString(R.string.language_ja);
        delegate.getResources().getString(R.string.language_ko);

        String webUrl = "https://api.service.example/api/app/agreement/en";
        // The comparison is against the localized language_cn text, so currentLanguage must be
        // that same display text. Every other value, including the tw, ja and ko labels, gets the
        // English page.
        if (currentLanguage.equals(language_cn)) {
            webUrl = "https://api.service.example/api/app/agreement/cn";
        }
        String yonghu = delegate.getResources().getString(R.string.yonghuxieyi);
        WebDelegate webDelegate = WebDelegate.newInstance(yonghu, webUrl);
        delegate.start(webDelegate);
    }

    public static void openPrivacy(LeftDelegate delegate, String currentLanguage) {
        delegate.getResources().getString(R.string.language_en);
        String language_cn = delegate.getResources().getString(R.string.language_cn);
        delegate.getResources().getString(R.string.language_tw);
        delegate.getResources().getString(R.string.language_ja);
        delegate.getResources().getString(R.string.language_ko);

        String webUrl = "https://api.service.example/api/app/privacy/en";
        if (currentLanguage.equals(language_cn)) {
            webUrl = "https://api.service.example/api/app/privacy/cn";
        }

        // Follows the same flow as openAgreement, with the yingsizhengce string as the page title.
        WebDelegate webDelegate = WebDelegate.newInstance(delegate.getResources().getString(R.string.yingsizhengce), webUrl);
        delegate.start(webDelegate);
    }
}
