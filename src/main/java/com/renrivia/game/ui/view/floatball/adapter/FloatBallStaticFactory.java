/*
 * Returns a new adapter on each call; any value other than GAME_TYPE or WAITING_QUEUE_TYPE,
 * ON_HOOK_TYPE included, yields an OnHookFloatBallAdapter.
 */
package com.renrivia.game.ui.view.floatball.adapter;

public class FloatBallStaticFactory {
     public static final int GAME_TYPE = 1;
     public static final int WAITING_QUEUE_TYPE = 2;
     public static final int ON_HOOK_TYPE = 3;

     public static FloatBallAdapter get(int type) {
          if (type == GAME_TYPE) {
               return new NewGameFloatBallAdapter();
          }
          if (type == WAITING_QUEUE_TYPE) {
               return new WaitingFloatBallAdapter();
          }
          return new OnHookFloatBallAdapter();
     }

}
