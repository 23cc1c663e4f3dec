/*
 * Base for virtual keyboard panel fragments; subclasses must implement showing, hiding and
 * receiving the game presenter.
 */
package com.renrivia.game.ui.game;

import androidx.databinding.ViewDataBinding;

import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;

//虚拟键盘面板
public abstract class BaseKeyboardFragment<DataBinding extends ViewDataBinding> extends BaseFragment<DataBinding> {
    abstract void doHide();
    abstract void doShow();
    abstract void setGamePresenter(GamePresenterDelegate gamePresenter);
}
