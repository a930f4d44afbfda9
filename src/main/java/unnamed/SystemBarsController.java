/*
 * Shows the status bar and reads or sets light status-bar and navigation-bar appearance for a
 * window. Mode 1 works through the window's WindowInsetsController. Other modes keep the passed
 * Clock and work through decor-view system UI visibility flags and window flags. Each public
 * method branches on mode. The helpers hasAppearance and setAppearance use the decor view when a
 * window is set, and the insets controller otherwise.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsController extends PhotoHelper {
   public final int mode;
   public final Object controller;
   public final Window window;

   public SystemBarsController(Window window, Clock keyboard, int mode) {
      super();
      this.mode = mode;
      switch (mode) {
      case 1:
         // getInsetsController is an API 30 method, so mode 1 relies on that platform level.
         this.controller = window.getInsetsController();
         this.window = window;
         return;
      default:
         this.window = window;
         this.controller = keyboard;
         return;
      }
   }

   @Override
   public final void showStatusBars() {
      int mode = this.mode;
      Object controller = this.controller;
      if (mode == 1) {
         ((WindowInsetsController) controller).show(1);
      } else {
         // The mask is status-bar type 1, so of the powers of two walked here only type 1 matches.
         // It clears SYSTEM_UI_FLAG_FULLSCREEN (4) and the window's FLAG_FULLSCREEN (1024).
         for (int type = 1; type <= 512; type <<= 1) {
            if ((1 & type) != 0) {
               switch (type) {
               case 1:
                  this.clearSystemUiFlag(4);
                  this.window.clearFlags(1024);
                  break;
               case 2:
                  this.clearSystemUiFlag(2);
                  break;
               default:
                  if (type == 8) {
                     ((KeyboardController) ((Clock) controller).impl).show();
                  }
               }
            }
         }
      }
   }

   public void clearSystemUiFlag(int flag) {
      // Clears only the given bit and keeps the rest: flag 4 over visibility 0x2004 leaves 0x2000.
      int mask = ~flag;
      View decorView = this.window.getDecorView();
      decorView.setSystemUiVisibility(mask & decorView.getSystemUiVisibility());
   }

   @Override
   public boolean isLightStatusBar() {
      if (this.mode != 0) {
         // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and 8 is APPEARANCE_LIGHT_STATUS_BARS, so both
         // paths ask whether status-bar icons are dark.
         return this.hasAppearance(8192, 8);
      } else {
         return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
      }
   }

   @Override
   public boolean isLightNavigationBar() {
      // 16 is both SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and APPEARANCE_LIGHT_NAVIGATION_BARS; other
      // modes defer to the superclass.
      return this.mode == 1 ? this.hasAppearance(16, 16) : super.isLightNavigationBar();
   }

   public boolean hasAppearance(int visibilityFlag, int appearanceFlag) {
      Window window = this.window;
      if (window != null) {
         if ((window.getDecorView().getSystemUiVisibility() & visibilityFlag) == 0) {
            return false;
         }
      } else {
         WindowInsetsController insetsController = (WindowInsetsController) this.controller;
         // The appearance is refreshed before it is read, then only the requested bit is tested.
         InsetsControllerHelper.refreshAppearance(insetsController);
         if ((insetsController.getSystemBarsAppearance() & appearanceFlag) == 0) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void setLightNavigationBar(boolean light) {
      // Other modes ignore the call and leave the navigation bar unchanged.
      if (this.mode == 1) {
         this.setAppearance(16, 16, light);
      }
   }

   @Override
   public void setLightStatusBar(boolean light) {
      int mode = this.mode;
      if (mode != 0) {
         this.setAppearance(8192, 8, light);
      } else if (light) {
         Window window = this.window;
         // Light status icons only show when the window draws its own bar background, so
         // translucency (67108864) is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
         // (Integer.MIN_VALUE) is added.
         window.clearFlags(67108864);
         window.addFlags(Integer.MIN_VALUE);
         View decorView = window.getDecorView();
         decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
      } else {
         this.clearSystemUiFlag(8192);
      }
   }

   public void setAppearance(int visibilityFlag, int appearanceFlag, boolean enabled) {
      Window window = this.window;
      if (window != null) {
         if (enabled) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(visibilityFlag | decorView.getSystemUiVisibility());
         } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(~visibilityFlag & decorView.getSystemUiVisibility());
         }
         return;
      }

      WindowInsetsController insetsController = (WindowInsetsController) this.controller;
      if (enabled) {
         // Passing the flag as both value and mask sets that single bit and leaves other
         // appearance bits untouched.
         insetsController.setSystemBarsAppearance(appearanceFlag, appearanceFlag);
      } else {
         InsetsControllerHelper.clearAppearance(insetsController, appearanceFlag);
      }
   }
}
