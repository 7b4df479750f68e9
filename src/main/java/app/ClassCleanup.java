/*
 * Resets the static state of one game class, chosen by three integer codes, by calling that
 * class's static cleanup method. Only the value 18148 in the first argument does anything. The
 * second argument then picks one of two tables of 38 entries, and the third picks the entry within
 * it. Every other combination returns without touching any class, and each call resets at most one
 * class, because every case returns as soon as its single call is done.
 */
package app;

import bawa.game.AvatarCache;
import bawa.game.BackgroundTiler;
import bawa.game.Battle;
import bawa.actions.Bullet;
import bawa.actions.Camera;
import bawa.actions.Chat;
import bawa.game.ConnectionManager;
import bawa.actions.Dialog;
import bawa.actions.Effect;
import bawa.actions.Explosion;
import bawa.actions.FontRenderer;
import bawa.actions.Form;
import bawa.game.GameActions;
import bawa.game.GameCanvas;
import bawa.actions.GameScreen;
import bawa.game.GameUtil;
import bawa.actions.Item;
import bawa.actions.ListScreen;
import bawa.actions.ListView;
import bawa.game.MapBackground;
import bawa.game.Menu;
import bawa.actions.MenuScreen;
import bawa.actions.Message;
import bawa.actions.NetworkClient;
import bawa.game.Notification;
import bawa.actions.Panel;
import bawa.actions.Player;
import bawa.actions.Ranking;
import bawa.actions.Resources;
import bawa.actions.Room;
import bawa.actions.Settings;
import bawa.actions.Shop;
import bawa.actions.Sprite;
import bawa.actions.Team;
import bawa.actions.Terrain;
import bawa.actions.TerrainMidlet;
import bawa.actions.Weapon;
import bawa.actions.SoundManager;

/**
 * Abstract and holding only a static method, so callers use it through the class name and never
 * need an instance of it.
 */
public abstract class ClassCleanup {
   /**
    * initTracker gates the whole call, clazzType chooses the table (0 or 1) and clazzIndex the
    * entry from 0 to 37. For example, (18148, 0, 1) reaches the SoundManager of bawa.actions,
    * which closes its loaded sound player and stops its worker loop; (18148, 1, 1) reaches the
    * SoundManager of bawa.game instead; (18148, 5, 1) and (0, 0, 1) reset nothing.
    */
   public static void cleanupByIndex(int initTracker, int clazzType, int clazzIndex) {
      switch(initTracker) {
      case 18148:
         switch(clazzType) {
         // First table. Its imports mix classes from bawa.actions and bawa.game, so the package of
         // each entry follows the import list above. For example, index 0 Resources is the
         // bawa.actions class, while index 2 GameUtil is the bawa.game class.
         case 0:
            switch(clazzIndex) {
            case 0:
               Resources.cleanup();
               return;
            case 1:
               SoundManager.cleanup();
               return;
            case 2:
               GameUtil.cleanup();
               return;
            case 3:
               AvatarCache.cleanup();
               return;
            case 4:
               Player.cleanup();
               return;
            case 5:
               Room.cleanup();
               return;
            case 6:
               Weapon.cleanup();
               return;
            case 7:
               Item.cleanup();
               return;
            case 8:
               Menu.cleanup();
               return;
            case 9:
               Message.cleanup();
               return;
            case 10:
               Camera.cleanup();
               return;
            case 11:
               Effect.cleanup();
               return;
            case 12:
               Form.cleanup();
               return;
            case 13:
               Explosion.cleanup();
               return;
            case 14:
               Battle.cleanup();
               return;
            case 15:
               ListView.cleanup();
               return;
            case 16:
               Shop.cleanup();
               return;
            case 17:
               MenuScreen.cleanup();
               return;
            case 18:
               NetworkClient.cleanup();
               return;
            case 19:
               ListScreen.cleanup();
               return;
            case 20:
               Chat.cleanup();
               return;
            case 21:
               ConnectionManager.cleanup();
               return;
            case 22:
               Settings.cleanup();
               return;
            case 23:
               GameActions.cleanup();
               return;
            case 24:
               MapBackground.cleanup();
               return;
            case 25:
               Bullet.cleanup();
               return;
            case 26:
               Team.cleanup();
               return;
            case 27:
               Ranking.cleanup();
               return;
            case 28:
               Notification.cleanup();
               return;
            case 29:
               BackgroundTiler.cleanup();
               return;
            case 30:
               Panel.cleanup();
               return;
            case 31:
               Dialog.cleanup();
               return;
            case 32:
               FontRenderer.cleanup();
               return;
            case 33:
               GameCanvas.cleanup();
               return;
            case 34:
               GameScreen.cleanup();
               return;
            case 35:
               Sprite.cleanup();
               return;
            case 36:
               Terrain.cleanup();
               return;
            case 37:
               TerrainMidlet.cleanup();
               return;
            // Every case of this inner switch, default included, ends in return. Without that,
            // control would run off the end of the inner switch into case 1 of the outer one, and
            // the second table's entry for the same index would run as well. A new entry added
            // here must also return.
            default:
               return;
            }
         // Second table, with the same 0 to 37 range. Several entries name the same class as the
         // first table at the same index, so either table resets it: 2 GameUtil, 3 AvatarCache, 8
         // Menu, 14 Battle, 17 MenuScreen, 19 ListScreen, 21 ConnectionManager, 23 GameActions, 24
         // MapBackground, 28 Notification, 29 BackgroundTiler, 30 Panel, 33 GameCanvas and 37
         // TerrainMidlet. Other indexes point to a different class, for example 1 is SoundManager
         // of bawa.game here but SoundManager of bawa.actions in the first table.
         case 1:
            switch(clazzIndex) {
            case 0:
               bawa.game.Resources.cleanup();
               return;
            // The only entry in either table that calls clearStatics rather than cleanup.
            case 1:
               bawa.game.SoundManager.clearStatics();
               return;
            case 2:
               bawa.game.GameUtil.cleanup();
               return;
            case 3:
               bawa.game.AvatarCache.cleanup();
               return;
            case 4:
               bawa.game.Player.cleanup();
               return;
            case 5:
               bawa.game.Room.cleanup();
               return;
            case 6:
               bawa.game.Weapon.cleanup();
               return;
            case 7:
               bawa.game.Item.cleanup();
               return;
            case 8:
               bawa.game.Menu.cleanup();
               return;
            case 9:
               bawa.game.Message.cleanup();
               return;
            case 10:
               bawa.game.Camera.cleanup();
               return;
            case 11:
               bawa.game.Effect.cleanup();
               return;
            // Index 12 resets MainMenu here, where the first table resets Form at the same index.
            case 12:
               bawa.game.MainMenu.cleanup();
               return;
            case 13:
               bawa.game.Explosion.cleanup();
               return;
            case 14:
               bawa.game.Battle.cleanup();
               return;
            // Index 15 resets the GameScreen of bawa.game. The first table resets the GameScreen
            // of bawa.actions, and it does so at index 34, which in this table is Game.
            case 15:
               bawa.game.GameScreen.cleanup();
               return;
            case 16:
               bawa.game.Shop.cleanup();
               return;
            case 17:
               bawa.actions.MenuScreen.cleanup();
               return;
            case 18:
               bawa.game.FriendManager.cleanup();
               return;
            case 19:
               bawa.actions.ListScreen.cleanup();
               return;
            case 20:
               bawa.game.Chat.cleanup();
               return;
            case 21:
               bawa.game.ConnectionManager.cleanup();
               return;
            case 22:
               bawa.game.Settings.cleanup();
               return;
            case 23:
               bawa.game.GameActions.cleanup();
               return;
            case 24:
               bawa.game.MapBackground.cleanup();
               return;
            case 25:
               bawa.game.Bullet.cleanup();
               return;
            case 26:
               bawa.game.Team.cleanup();
               return;
            case 27:
               bawa.game.Ranking.cleanup();
               return;
            case 28:
               bawa.game.Notification.cleanup();
               return;
            case 29:
               bawa.game.BackgroundTiler.cleanup();
               return;
            case 30:
               bawa.actions.Panel.cleanup();
               return;
            case 31:
               bawa.game.Dialog.cleanup();
               return;
            case 32:
               bawa.game.FontRenderer.cleanup();
               return;
            case 33:
               bawa.game.GameCanvas.cleanup();
               return;
            case 34:
               bawa.game.Game.cleanup();
               return;
            case 35:
               bawa.game.Sprite.cleanup();
               return;
            case 36:
               bawa.game.Terrain.cleanup();
               return;
            case 37:
               bawa.actions.TerrainMidlet.cleanup();
               return;
            // A negative index or one above 37 ends the call here with nothing reset. This return
            // also keeps control from falling into the outer default.
            default:
               return;
            }
         // Any clazzType other than 0 or 1 lands here and resets nothing.
         default:
            return;
         }
      // Any initTracker other than 18148 resets nothing, whatever the other two arguments are.
      default:
      }
   }
}
