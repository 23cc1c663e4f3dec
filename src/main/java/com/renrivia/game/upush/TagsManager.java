/*
 * Chooses on each call whether to add or delete one of two fixed tag strings: the stream tag from
 * a stream's type, the user tag from the logged-in user's limit flag.
 */
package com.renrivia.game.upush;

import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.zalrilor.lib.Zalrilor;

//标签管理
public class TagsManager {
    //注册未付费用户
    public static final String FreeUserTag="注册未付费用户";
    //免费区上机用户
    public static final String FreeStreamUserTag="免费区上机用户";

    /**
     * A null stream is handled like any nonzero type, so the stream tag is deleted; only type 0
     * adds it.
     */
    public static void checkFreeStreamUserTag(StreamBean stream){
        if (stream!=null && stream.getType() == 0){
            //免费区用户上机,打免费区用户标签
            addTag(FreeStreamUserTag);
        }else {
            //删掉免费区用户标签
            deleteTag(FreeStreamUserTag);
        }
    }
    public static void checkFreeUserTag(){
        UserBean user= LoginManager.getUser();
        // With no logged-in user, neither tag action runs.
        if (user==null){
            return;
        }
        // isLimit true deletes the user tag, and false adds it.
        if(user.isLimit()){
            //是免费用户
            //删掉免费用户标签
            deleteTag(FreeUserTag);
        }else {
            //不是免费用户
            //打免费用户标签
            addTag(FreeUserTag);
        }
    }


    private static void addTag(String... tag){
        Zalrilor.currentActivity();
    }
    private static void deleteTag(String... tag){
        Zalrilor.currentActivity();
    }

}
