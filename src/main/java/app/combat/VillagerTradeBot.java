/*
 * Automates villager trade scouting from the client player's tick. With no target it picks the
 * first nearby adult villager whose UUID is in neither result list and whose profession is not
 * excluded. With no screen open it calls InventoryUtil.attackEntity on that target. Once a
 * merchant screen opens, the title is checked against the selected trade strings and the UUID is
 * filed into one of two lists. Separately, on an interval it sends a use-entity packet to the
 * first valid nearby villager and swings the main hand. Most branches depend on whether
 * Flags.counter is zero.
 */
package app.combat;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;
import app.node.api.FolderSelection;
import app.node.api.IntOption;
import app.registry.UtilityMod;
import S.U.P.inventory.InventoryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.network.play.client.CPacketUseEntity;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class VillagerTradeBot extends Module {
   /**
    * Pool of trade entries offered by the trade list setting; itemFilter is passed alongside it.
    */
   private ArrayList itemNames;
   /**
    * Villager currently being visited; null means the next tick searches for a new one.
    */
   private EntityVillager target;
   private static final String[] decodedStrings;
   public FolderSelection tradeMatcher;
   /**
    * Ticks since the last packet send; starts high so the first interval check passes at once.
    */
   private int ticksSinceAttack;
   /**
    * UUIDs of visited villagers whose merchant title matched no selected trade; findVillager skips
    * them.
    */
   private ArrayList otherVillagerIds;
   public FolderSelection professionMatcher;
   private ArrayList itemFilter;
   /**
    * Cooldown in ticks; while positive the visit step only counts it down.
    */
   private int delayTicks;
   private ArrayList professionNames;
   /**
    * Snapshot of the selected trades; when the selection changes, both UUID lists are cleared so
    * every villager is checked again.
    */
   private ArrayList lastTradeKey;
   public IntOption attackInterval;
   /**
    * UUIDs of visited villagers whose merchant title contained a selected trade string.
    */
   private ArrayList matchedVillagerIds;
   public IntOption searchRange;
   private ArrayList professionFilter;

   // Decodes the string table used by this module.
   static {
      String[] strings = new String[43];
      java.util.Arrays.fill(strings, "");
      int count = 0;
      String data = "";
      int length = "".length();
      char chunk = '\f';
      int index = -1;

      // The data holds length-prefixed records: chunk holds the current record's length (preset
      // for the first), and index moves past each record to read the next length character.
      outer:
      while (!data.isEmpty()) {
         ++index;
         String part = data.substring(index, index + chunk);
         int stage = -1;

         while (true) {
            int currentStage = stage;
            char[] chars = part.toCharArray();

            for (int pos = 0; pos < chars.length; ++pos) {
               int key;
               // Each character is XORed with a key chosen by its position modulo 7, so the key
               // pattern repeats every seven characters.
               switch (pos % 7) {
               case 0:
                  key = 109;
                  break;
               case 1:
                  key = 88;
                  break;
               case 2:
                  key = 81;
                  break;
               case 3:
                  key = 117;
                  break;
               case 4:
                  key = 97;
                  break;
               case 5:
                  key = 115;
                  break;
               default:
                  key = 54;
                  break;
               }

               chars[pos] = (char) (chars[pos] ^ key);
            }

            String decoded = new String(chars).intern();
            // Each decoded record goes into the next free slot of strings, in read order, so the
            // constructor's indices depend on that order.
            switch (currentStage) {
            case 0:
               strings[count++] = decoded;
               if ((index += chunk) < length) {
                  chunk = data.charAt(index);
                  break;
               }

               break outer;
            default:
               strings[count++] = decoded;
               if ((index += chunk) < length) {
                  chunk = data.charAt(index);
                  continue outer;
               }

               data = "";
               length = "".length();
               chunk = '(';
               index = -1;
               break;
            }

            ++index;
            part = data.substring(index, index + chunk);
            stage = 0;
         }
      }
      decodedStrings = strings;
   }

   public VillagerTradeBot() {
      super(decodedStrings[7], decodedStrings[21], 0, ModuleCategory.CLIENT, true);
      // Range is compared against distance times 100, so the default 350 means 3.5 blocks and the
      // maximum 1000 means 10 blocks.
      this.searchRange = this.addNumberSetting(null, decodedStrings[29], decodedStrings[26], 350, 0, 1000);
      // Minimum ticks between packet sends; the default 42 is about two seconds at 20 ticks per
      // second.
      this.attackInterval = this.addNumberSetting(null, decodedStrings[10], decodedStrings[22], 42, 0, 150);
      String[] values = new String[]{decodedStrings[19], decodedStrings[31], decodedStrings[28]};
      this.professionFilter = new ArrayList(Arrays.asList(values));
      values = new String[]{decodedStrings[6], decodedStrings[18], decodedStrings[13], decodedStrings[12], decodedStrings[3], decodedStrings[11], decodedStrings[28]};
      this.professionNames = new ArrayList(Arrays.asList(values));
      int counter = Flags.counter;
      values = new String[]{decodedStrings[25], decodedStrings[39], decodedStrings[42], decodedStrings[5], decodedStrings[8], decodedStrings[1], decodedStrings[15], decodedStrings[4], decodedStrings[24], decodedStrings[33], decodedStrings[32], decodedStrings[34], decodedStrings[37]};
      this.itemNames = new ArrayList(Arrays.asList(values));
      values = new String[]{decodedStrings[9], decodedStrings[40], decodedStrings[23], decodedStrings[27], decodedStrings[0], decodedStrings[36], decodedStrings[30]};
      this.itemFilter = new ArrayList(Arrays.asList(values));
      // Each list setting receives a full option list plus a second list built above.
      this.professionMatcher = this.addListSetting(null, decodedStrings[38], decodedStrings[41], this.professionNames, this.professionFilter);
      this.tradeMatcher = this.addListSetting(null, decodedStrings[17], decodedStrings[14], this.itemNames, this.itemFilter);
      this.matchedVillagerIds = new ArrayList();
      this.otherVillagerIds = new ArrayList();
      this.lastTradeKey = null;
      this.target = null;
      this.ticksSinceAttack = 100000;
      this.delayTicks = 0;
      // When Node.dirty is set, Flags.counter is incremented, which selects the non-zero branches
      // in the tick handler and helpers.
      if (Node.dirty) {
         ++counter;
         Flags.counter = counter;
      }

   }

   @Override
   public void onDisable() {
      super.onDisable();
      // Resetting the counter lets the first interval check after re-enabling pass immediately.
      this.ticksSinceAttack = 100000;
   }

   @SubscribeEvent
   public void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Acts once per tick, after the update, and only for this client's own player.
      if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
         return;
      }

      int counter = Flags.counter;
      if (counter == 0) {
         if (!this.isEnabled()) {
            return;
         }

         if (this.mc.field_71439_g == null) {
            return;
         }

         ++this.ticksSinceAttack;
      }

      visitStep: {
         // A pending cooldown consumes this tick's visit step; villager search, interaction and
         // range checks wait until it reaches zero.
         if (counter != 0 || this.delayTicks > 0) {
            --this.delayTicks;
            break visitStep;
         }

         if (this.lastTradeKey == null) {
            this.lastTradeKey = new ArrayList(this.tradeMatcher.getSelected());
         }

         if (!this.lastTradeKey.equals(this.tradeMatcher.getSelected())) {
            this.lastTradeKey = new ArrayList(this.tradeMatcher.getSelected());
            this.matchedVillagerIds = new ArrayList();
            this.otherVillagerIds = new ArrayList();
         }

         interaction: {
            if (this.target == null) {
               // The world is scanned twice here, and the target takes the second scan's result.
               if (this.findVillager() != null) {
                  this.target = this.findVillager();
               }

               break interaction;
            }

            GuiScreen screen = this.mc.field_71462_r;
            // No open screen means the target has not been interacted with yet; after the
            // attackEntity call, ten ticks pass before the screen is checked.
            if (screen == null) {
               InventoryUtil.attackEntity(this.target);
               this.delayTicks = 10;
               break interaction;
            }

            screen = this.mc.field_71462_r;
            // The merchant screen shows the target's trade offers; the villager is recorded by
            // UUID either way, so it is not revisited until the trade selection changes.
            if (screen instanceof GuiMerchant) {
               if (this.hasMatchingTrade()) {
                  this.matchedVillagerIds.add(this.target.func_110124_au());
               } else {
                  this.otherVillagerIds.add(this.target.func_110124_au());
               }

               this.target = null;
               InventoryUtil.closeInventory();
               this.delayTicks = 5;
               break interaction;
            }

            // Any other open screen is closed, and the target is kept for another try.
            InventoryUtil.closeInventory();
            this.delayTicks = 5;
         }

         // Also runs when the target is null: distanceTo then returns 2000, scaled to 200000,
         // which exceeds any range, so the target stays null. Example: a villager 5 blocks away
         // scores 500, which is over the default 350, so it is dropped.
         if (this.distanceTo(this.target) * 100.0 > this.searchRange.getValue()) {
            this.target = null;
         }
      }

      if (counter == 0) {
         // With the default interval of 42, a send happens on the 43rd tick after the previous
         // one.
         if (this.ticksSinceAttack <= this.attackInterval.getValue()) {
            return;
         }

         if (this.findNearbyTarget() == null) {
            return;
         }

         this.ticksSinceAttack = 0;
      }

      try {
         // The target is searched again for the packet; a NullPointerException while building or
         // sending it is swallowed, so the swing below still runs.
         this.mc.field_71439_g.field_71174_a.func_147297_a(new CPacketUseEntity(this.findNearbyTarget()));
      } catch (NullPointerException ignored) {
      }

      this.mc.field_71439_g.func_184609_a(EnumHand.MAIN_HAND);
   }

   /**
    * True when any selected trade string is a substring of the merchant title; an empty selection
    * yields false.
    */
   private boolean hasMatchingTrade() {
      int counter = Flags.counter;
      Iterator iterator = this.tradeMatcher.getSelected().iterator();

      while(iterator.hasNext()) {
         String trade = (String)iterator.next();
         boolean contains = this.getMerchantTitle().contains(trade);
         if (counter != 0) {
            return contains;
         }

         if (contains) {
            return true;
         }

         if (counter != 0) {
            break;
         }
      }

      return false;
   }

   /**
    * Returns the formatted display name of the open merchant, or an empty string when a
    * non-merchant screen is open.
    */
   private String getMerchantTitle() {
      int counter = Flags.counter;
      GuiScreen screen = this.mc.field_71462_r;
      if (counter == 0) {
         if (!(screen instanceof GuiMerchant)) {
            return "";
         }

         screen = this.mc.field_71462_r;
      }

      return ((GuiMerchant)screen).func_147035_g().func_145748_c_().func_150254_d();
   }

   /**
    * Returns the first villager in the loaded entity list that is in range, is not the player, is
    * adult, is in neither UUID list and whose profession registry name is not in the excluded
    * pair. A concurrent change to the list during iteration yields null.
    */
   private EntityVillager findVillager() {
      int counter = Flags.counter;
      ArrayList entities = (ArrayList)this.mc.field_71441_e.field_72996_f;

      try {
         Iterator iterator = entities.iterator();

         do {
            if (!iterator.hasNext()) {
               return null;
            }

            Entity entity = (Entity)iterator.next();
            if (!(this.distanceTo(entity) * 100.0 < this.searchRange.getValue())) {
               continue;
            }

            if (counter == 0) {
               if (entity == this.mc.field_71439_g) {
                  continue;
               }

               if (!(entity instanceof EntityVillager)) {
                  continue;
               }
            }

            EntityVillager villager = (EntityVillager)entity;
            // Exclusion uses exact string equality on the registry name, unlike the
            // case-insensitive substring matching used by the predicates below.
            String[] professions = new String[]{decodedStrings[16], decodedStrings[35]};
            ArrayList excludedProfessions = new ArrayList(Arrays.asList(professions));
            boolean known = this.matchedVillagerIds.contains(villager.func_110124_au());
            if (counter == 0) {
               if (known) {
                  continue;
               }

               known = this.otherVillagerIds.contains(villager.func_110124_au());
               if (known) {
                  continue;
               }

               known = excludedProfessions.contains(String.valueOf(villager.getProfessionForge().getRegistryName()));
               if (known) {
                  continue;
               }

               known = !this.isBaby(villager);
            }

            if (known) {
               return villager;
            }
         } while (counter == 0);

         return null;
      } catch (ConcurrentModificationException e) {
         if (UtilityMod.initialized) {
            System.out.println(e + decodedStrings[20]);
         }

         return null;
      }
   }

   /**
    * Returns the first entity in range, other than the player, that passes isValidTarget; returns
    * null on an exhausted list or a concurrent modification.
    */
   private Entity findNearbyTarget() {
      int counter = Flags.counter;
      ArrayList entities = (ArrayList)this.mc.field_71441_e.field_72996_f;

      try {
         Iterator iterator = entities.iterator();

         do {
            if (!iterator.hasNext()) {
               return null;
            }

            Entity entity = (Entity)iterator.next();
            if (counter != 0) {
               return null;
            }

            if (this.distanceTo(entity) * 100.0 < this.searchRange.getValue() && entity != this.mc.field_71439_g && this.isValidTarget(entity)) {
               return entity;
            }
         } while (counter == 0);

         return null;
      } catch (ConcurrentModificationException e) {
         if (UtilityMod.initialized) {
            System.out.println(e + decodedStrings[2]);
         }

         return null;
      }
   }

   /**
    * Only living villagers qualify: babies must pass isPriorityVillager, and adults must match a
    * selected profession name.
    */
   private boolean isValidTarget(Entity entity) {
      int counter = Flags.counter;
      boolean alive = entity.func_70089_S();
      if (counter != 0) {
         return alive;
      }

      if (!alive) {
         return false;
      }

      if (!(entity instanceof EntityVillager)) {
         return false;
      }

      EntityVillager villager = (EntityVillager)entity;
      if (this.isBaby(villager)) {
         return this.isPriorityVillager(villager);
      }

      return this.matchesProfessionNames(villager);
   }

   /**
    * A negative growing age marks a baby, for example -24000 just after breeding; 0 or more is an
    * adult.
    */
   private boolean isBaby(EntityVillager villager) {
      int counter = Flags.counter;
      int age = villager.func_70874_b();
      if (counter != 0) {
         return (age & 1) != 0;
      }

      return age < 0;
   }

   /**
    * Case-insensitive substring test of each selected profession name against the villager's
    * profession registry name, so a short entry can match several professions.
    */
   private boolean matchesProfessionNames(EntityVillager villager) {
      String profession = String.valueOf(villager.getProfessionForge().getRegistryName());
      int counter = Flags.counter;
      Iterator iterator = this.professionMatcher.getSelected().iterator();

      while(iterator.hasNext()) {
         String name = (String)iterator.next();
         boolean contains = profession.toLowerCase().contains(name.toLowerCase());
         if (counter != 0) {
            return contains;
         }

         if (contains) {
            return true;
         }

         if (counter != 0) {
            break;
         }
      }

      return false;
   }

   /**
    * Tests the profession registry name against the selected trade strings, then falls back to
    * whether this villager's UUID was recorded as matching.
    */
   private boolean isPriorityVillager(EntityVillager villager) {
      int counter = Flags.counter;
      String profession = String.valueOf(villager.getProfessionForge().getRegistryName());
      Iterator iterator = this.tradeMatcher.getSelected().iterator();

      while(iterator.hasNext()) {
         String name = (String)iterator.next();
         boolean contains = profession.toLowerCase().contains(name.toLowerCase());
         if (counter != 0) {
            return contains;
         }

         if (contains) {
            return true;
         }
      }

      return this.matchedVillagerIds.contains(villager.func_110124_au());
   }

   private double distanceTo(Entity entity) {
      try {
         return Math.pow(Math.pow(entity.field_70165_t - this.mc.field_71439_g.field_70165_t, 2.0) + Math.pow(entity.field_70163_u - this.mc.field_71439_g.field_70163_u, 2.0) + Math.pow(entity.field_70161_v - this.mc.field_71439_g.field_70161_v, 2.0), 0.5);
      } catch (NullPointerException e) {
         return 2000.0;
      }
   }
}
