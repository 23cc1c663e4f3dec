/*
 * Receives the end of a real-name check: UserAuthHelper always passes null, and the ID form passes
 * a response.
 */
package com.renrivia.game.ui.login.auth;

import com.renrivia.game.bean.UserIdCardAuthResponse;

public interface UserAuthCallback {
    void authResponse(UserIdCardAuthResponse result);
}
