/*
 * Builds a Player from a Context, an account provider, options and a boolean flag.
 */
package unnamed;

import android.content.Context;

public interface PlayerFactory {
    Player createPlayer(Context context, AccountProvider accountProvider, PlayerOptions vibrationEffect, boolean state);
}
