// Stand-in for the easeui kit (com.hyphenate.easeui.model): answer of the translation service.
package com.hyphenate.easeui.model;

import java.util.List;

/**
 * {"from":"zh","to":"en","trans_result":[{"src":"...","dst":"..."}]}
 */
public class ContentBean {
    private String from;
    private String to;
    private List<TransResultBean> trans_result;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public static class TransResultBean {
        private String src;
        private String dst;

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }
}
