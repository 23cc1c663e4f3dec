/*
 * Reports a page event: doAction wraps the action and page name in a PageAnalyzeBean, sets it as
 * android data, then runs the base send.
 */
package com.renrivia.game.net.analyze;

import com.renrivia.game.bean.PageAnalyzeBean;

public class PageAnalyzeApi extends BaseAnalyzeApi {

    int action;
    String pageName;

    public PageAnalyzeApi(int action, String pageName) {
        super();
        this.action = action;
        this.pageName = pageName;
    }


    @Override
    public void doAction() {
        request.setAndroidData(new PageAnalyzeBean(action, pageName));
        super.doAction();
    }
}
