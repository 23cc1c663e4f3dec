/*
 * Abstract base for the game screen presenter. It creates GameView and holds the resolution list
 * and chosen index that GamePresenterDelegate reads and writes. It also holds the isCompactMoving
 * flag shared with the stream fragment. Subclasses supply the delegate's screen actions and the
 * three abstract hooks.
 */
package com.renrivia.game.ui.game;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the older game screen (GameView / activity_game) that hosts ui.game.StreamFragment
 * and ui.game.KeyboardFragment. It keeps the resolution choice the stream reports and whether a
 * compact (two finger) touch is moving; what the screen does on the stream (keyboard, gamepad,
 * exit, ...) is the GamePresenterDelegate part, left to the concrete screen. Nothing in the app
 * starts this screen any more: the live stream screen is ui.stream.activity.StreamActivity.
 */
public abstract class GamePresenter extends BasePresenter<GameView> implements GamePresenterDelegate {

    /**
     * Set by StreamFragment while a touch moves the picture, read on the following moves.
     */
    public boolean isCompactMoving;

    /**
     * Never null: it starts empty and setResolutionList replaces null with a new empty list, so
     * callers can iterate without checks.
     */
    private List<String> resolutionList = new ArrayList<>();

    /**
     * Chosen entry of the resolution list; 0 is the highest (automatic) one, -1 none yet.
     */
    private int selectPosition = -1;

    @Override
    protected GameView initView() {
        return new GameView();
    }

    /**
     * The resolutions the cloud PC reports ("width*height"); null clears the list.
     */
    public void setResolutionList(List<String> resolutionList) {
        // The given list is kept as is, not copied, so later changes by the caller show through
        // getResolutionList.
        this.resolutionList = resolutionList == null ? new ArrayList<>() : resolutionList;
    }

    @Override
    public List<String> getResolutionList() {
        return resolutionList;
    }

    @Override
    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void setSelectPosition(int position) {
        // Stored as given, without checking it against the list size.
        this.selectPosition = position;
    }

    /**
     * Runs after the personal storage has been read (or failed to), before dispatching on.
     */
    public abstract void checkStorageDispatcher();

    /**
     * Turns the user's gamepad on when the keyboard may not be shown.
     */
    public abstract void enableUserGamePad();

    /**
     * Shows the key layout switcher.
     */
    public abstract void showSwitch();
}
