package S.U.O.L.bots;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;
import app.node.SettingType;
import app.node.api.BoolOption;
import app.node.api.IntOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent.KeyInputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;

public class MerchantAutoTrader extends Module {

   public BoolOption mainToggle;
   public BoolOption sellEnabled;
   public BoolOption buyEnabled;
   public BoolOption restockEnabled;
   public BoolOption stopOnFull;
   public BoolOption confirmTrade;
   public BoolOption playSound;
   public BoolOption chatNotify;
   public BoolOption debugLog;
   public BoolOption skipMissing;
   public BoolOption pauseOnDamage;
   public BoolOption closeAfter;
   public BoolOption randomDelay;
   public BoolOption onlyWanted;
   public BoolOption reopenMerchant;
   public BoolOption dropOthers;
   public BoolOption showTooltip;
   public BoolOption keepInventory;
   public BoolOption antiAfk;
   public IntOption delay;
   public BoolOption notifySetting;
   private boolean tradingActive;
   private ArrayList itemNames;
   private List inventoryItems;
   private List merchantStacks;
   private int stepDelay;
   private int delayTicks;
   private boolean busy;
   private boolean tradeInProgress;
   private boolean holdingStack;
   private boolean messageSent;
   private boolean offerChosen;
   private int recipeIndex;
   private MerchantRecipeList recipes;
   private boolean showNotices;
   private boolean togglePending;
   private ArrayList lastRecipes;
   private boolean merchantOpened;
   private static final String[] strings;


   // decodes the length-prefixed, XOR-masked string table
   static {
      String[] decoded = new String[43];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0006';
      int pos = -1;
      boolean secondPart = false;

      while(!data.isEmpty()) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 7) {
            case 0:
               key = 65;
               break;
            case 1:
               key = 21;
               break;
            case 2:
               key = 16;
               break;
            case 3:
               key = 13;
               break;
            case 4:
               key = 120;
               break;
            case 5:
               key = 45;
               break;
            default:
               key = 103;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         decoded[count++] = (new String(chars)).intern();
         pos += chunkLength;
         if(pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if(secondPart) {
            break;
         }

         secondPart = true;
         data = "";
         dataLength = "".length();
         chunkLength = '4';
         pos = -1;
      }

      strings = decoded;
   }

   public MerchantAutoTrader() {
      super(strings[2], strings[41], 0, ModuleCategory.BOTS, true);
      this.mainToggle = this.addBooleanSetting(null, strings[40], strings[25], true);
      this.sellEnabled = this.addBooleanSetting(this.mainToggle, strings[16], strings[30], true);
      this.buyEnabled = this.addBooleanSetting(this.mainToggle, strings[11], strings[1], true);
      this.restockEnabled = this.addBooleanSetting(this.mainToggle, strings[28], strings[1], true);
      this.stopOnFull = this.addBooleanSetting(this.mainToggle, strings[37], strings[1], true);
      this.confirmTrade = this.addBooleanSetting(this.mainToggle, strings[12], strings[1], true);
      this.playSound = this.addBooleanSetting(this.mainToggle, strings[38], strings[1], false);
      this.chatNotify = this.addBooleanSetting(this.mainToggle, strings[35], strings[1], false);
      this.debugLog = this.addBooleanSetting(this.mainToggle, strings[7], strings[1], false);
      this.skipMissing = this.addBooleanSetting(this.mainToggle, strings[22], strings[1], false);
      this.pauseOnDamage = this.addBooleanSetting(this.mainToggle, strings[23], strings[1], false);
      this.closeAfter = this.addBooleanSetting(this.mainToggle, strings[39], strings[1], false);
      this.randomDelay = this.addBooleanSetting(this.mainToggle, strings[8], strings[1], false);
      this.onlyWanted = this.addBooleanSetting(this.mainToggle, strings[36], strings[1], false);
      this.reopenMerchant = this.addBooleanSetting(this.mainToggle, strings[14], strings[1], false);
      this.dropOthers = this.addBooleanSetting(this.mainToggle, strings[27], strings[1], false);
      this.showTooltip = this.addBooleanSetting(this.mainToggle, strings[34], strings[1], false);
      this.keepInventory = this.addBooleanSetting(this.mainToggle, strings[17], strings[1], true);
      this.antiAfk = this.addBooleanSetting(this.mainToggle, strings[4], strings[1], false);
      this.delay = this.addNumberSetting(null, strings[9], strings[19], 5, 0, 50);
      this.notifySetting = this.addBooleanSetting(null, strings[32], strings[15], false);
      this.tradingActive = false;
      this.itemNames = new ArrayList();
      this.inventoryItems = new ArrayList();
      this.merchantStacks = new ArrayList();
      this.stepDelay = 5;
      this.delayTicks = 0;
      this.busy = false;
      this.tradeInProgress = false;
      this.holdingStack = false;
      this.messageSent = false;
      this.offerChosen = false;
      this.recipeIndex = 0;
      this.showNotices = false;
      this.togglePending = false;
      this.lastRecipes = new ArrayList();
      this.merchantOpened = false;
   }

   @SubscribeEvent
   public void onKeyInput(KeyInputEvent event) {
      if(this.isEnabled()) {
         this.togglePending = false;
         if(this.tradingActive) {
            return;
         }

         this.tradingActive = true;
         this.itemNames = this.collectEnabledNames();
         if(this.isEnabled()) {
            return;
         }

         this.tradingActive = false;
      } else {
         if(this.togglePending) {
            return;
         }

         this.togglePending = true;
         this.tradingActive = false;
      }
   }

   @SubscribeEvent
   public void onGuiOpen(GuiOpenEvent event) {
      this.merchantOpened = true;
   }

   @SubscribeEvent
   public void onPlayerTick(PlayerTickEvent event) throws IOException {
      if(event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
         return;
      }

      // busy guards against re-entry while a tick is processed
      if(!this.isEnabled() || this.busy) {
         return;
      }

      if(this.mc.field_71439_g == null) {
         return;
      }

      this.busy = true;
      if(this.mc.field_71462_r instanceof GuiMerchant) {
         if(((GuiMerchant)this.mc.field_71462_r).func_147035_g().func_70934_b(this.mc.field_71439_g) != null) {
            // count ticks up to stepDelay before acting again
            if(this.delayTicks < this.stepDelay) {
               ++this.delayTicks;
            } else {
               if(this.merchantOpened) {
                  this.merchantOpened = false;

                  try {
                     this.showNotices = this.notifySetting.isEnabled();
                     this.stepDelay = this.delay.getValue();
                     this.itemNames = this.collectEnabledNames();
                  } catch (IndexOutOfBoundsException ignored) {
                  }
               }

               this.recipes = ((GuiMerchant)this.mc.field_71462_r).func_147035_g().func_70934_b(this.mc.field_71439_g);
               GuiMerchant screen = (GuiMerchant)this.mc.field_71462_r;

               // look for the next usable, wanted offer
               while(true) {
                  if(!this.tradeInProgress && this.recipeIndex < this.recipes.size() && !this.holdingStack) {
                     if(!this.recipes.get(this.recipeIndex).func_82784_g()
                           && this.hasEnoughItems(this.recipes.get(this.recipeIndex).func_77394_a())
                           && this.isWantedRecipe(this.recipes.get(this.recipeIndex))) {
                        this.tradeInProgress = true;
                        this.offerChosen = true;
                        if(this.showNotices) {
                           this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                           this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[0] + this.recipeIndex + strings[6]));
                           this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                        }
                     } else {
                        this.tradeInProgress = false;
                        ++this.recipeIndex;
                     }

                     continue;
                  }

                  this.tradeInProgress = false;
                  break;
               }

               if(this.recipeIndex >= this.recipes.size()) {
                  // Item id 0 is air, i.e. an empty slot
                  if(screen.field_147002_h.func_75139_a(0).func_75211_c().func_77973_b() == Item.func_150899_d(0)) {
                     this.recipeIndex = 0;
                     if(this.offerChosen) {
                        if(!this.messageSent) {
                           this.messageSent = true;
                           if(this.showNotices) {
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[20]));
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[5] + this.findSlotOf(Item.func_150899_d(0))));
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                           }

                           if(this.findSlotOf(Item.func_150899_d(0)) > 2) {
                              this.clickSlot(this.findSlotOf(Item.func_150899_d(0)), ClickType.PICKUP);
                              if(this.showNotices) {
                                 this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                                 this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[42]));
                                 this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                              }
                           }
                        } else {
                           this.mc.field_71439_g.func_71053_j();
                           if(this.showNotices) {
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[10]));
                              this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
                           }
                        }
                     }
                  } else if(this.offerChosen) {
                     this.clickSlot(0, ClickType.QUICK_MOVE);
                     if(this.showNotices) {
                        this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[13]));
                     }
                  }
               } else if(screen.field_147002_h.func_75139_a(0).func_75211_c().func_77973_b() != Item.func_150899_d(0)
                     && screen.field_147002_h.func_75139_a(0).func_75211_c().func_77973_b() != this.recipes.get(this.recipeIndex).func_77394_a().func_77973_b()) {
                  this.clickSlot(0, ClickType.QUICK_MOVE);
                  if(this.showNotices) {
                     this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[29]));
                  }
               } else if(screen.field_147002_h.func_75139_a(2).func_75211_c().func_77973_b() != Item.func_150899_d(0)) {
                  this.clickSlot(2, ClickType.QUICK_MOVE);
                  if(this.showNotices) {
                     this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[24]));
                     this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[33]));
                  }
               } else if(this.holdingStack) {
                  if(this.showNotices) {
                     this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[18]));
                  }

                  this.clickSlot(0, ClickType.PICKUP);
                  if(this.showNotices) {
                     this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[31] + this.recipes.get(this.recipeIndex).func_77394_a().func_82833_r() + strings[26]));
                  }

                  this.holdingStack = false;
               } else {
                  this.clickSlot(this.findLargestSlot(this.recipes.get(this.recipeIndex).func_77394_a().func_77973_b()), ClickType.PICKUP);
                  if(this.showNotices) {
                     this.mc.field_71439_g.func_145747_a(new TextComponentString(strings[21] + this.recipes.get(this.recipeIndex).func_77394_a().func_82833_r() + strings[3] + this.findLargestSlot(this.recipes.get(this.recipeIndex).func_77394_a().func_77973_b())));
                  }

                  this.holdingStack = true;
               }

               this.delayTicks = 0;
            }
         }
      } else {
         this.messageSent = false;
         this.offerChosen = false;
         this.holdingStack = false;
         this.recipeIndex = 0;
      }

      this.busy = false;
   }

   private void clickSlot(int slot, ClickType type) {
      GuiMerchant screen = (GuiMerchant)this.mc.field_71462_r;
      this.mc.field_71442_b.func_187098_a(screen.field_147002_h.field_75152_c, slot, 0, type, this.mc.field_71439_g);
   }

   private boolean isWantedRecipe(MerchantRecipe recipe) {
      Item item = recipe.func_77394_a().func_77973_b();
      // 388 is the emerald id: offers paid in emeralds are matched by what they sell
      if(item != Item.func_150899_d(388)) {
         recipe.func_77394_a().func_77973_b();

         for(Object name : this.itemNames) {
            if(((String)name).equalsIgnoreCase(recipe.func_77394_a().func_82833_r())) {
               return true;
            }
         }

         return false;
      }

      item = recipe.func_77397_d().func_77973_b();

      for(Object name : this.itemNames) {
         if(((String)name).equalsIgnoreCase(recipe.func_77397_d().func_82833_r())) {
            return true;
         }
      }

      return false;
   }

   private int findLargestSlot(Item item) {
      int largest = 0;
      int slot = -1;
      this.merchantStacks = ((GuiMerchant)this.mc.field_71462_r).field_147002_h.func_75138_a();

      for(int i = 0; i < this.merchantStacks.size(); ++i) {
         if(((ItemStack)this.merchantStacks.get(i)).func_77973_b() == item
               && largest < ((ItemStack)this.merchantStacks.get(i)).func_190916_E()) {
            largest = ((ItemStack)this.merchantStacks.get(i)).func_190916_E();
            slot = i;
         }
      }

      return slot;
   }

   private int findSlotOf(Item item) {
      GuiMerchant screen = (GuiMerchant)this.mc.field_71462_r;
      this.merchantStacks = screen.field_147002_h.func_75138_a();

      for(int i = 3; i < this.merchantStacks.size(); ++i) {
         if(((ItemStack)this.merchantStacks.get(i)).func_77973_b() == item) {
            return i;
         }
      }

      return -1;
   }

   private boolean hasEnoughItems(ItemStack stack) {
      GuiMerchant screen = (GuiMerchant)this.mc.field_71462_r;
      this.merchantStacks = screen.field_147002_h.func_75138_a();
      this.inventoryItems = this.mc.field_71439_g.field_71071_by.field_70462_a.subList(0, this.mc.field_71439_g.field_71071_by.field_70462_a.size() - 1);

      for(Object entry : this.merchantStacks) {
         ItemStack other = (ItemStack)entry;
         if(stack.func_77973_b() == other.func_77973_b() && stack.func_190916_E() <= other.func_190916_E()) {
            return true;
         }
      }

      return false;
   }

   private ArrayList collectEnabledNames() {
      ArrayList names = new ArrayList();

      for(Node setting : (ArrayList<Node>)UtilityMod.featureManager.entriesOf(this)) {
         if(setting.getType() == SettingType.Boolean) {
            BoolOption booleanSetting = (BoolOption)setting;
            if(booleanSetting.isEnabled()) {
               names.add(setting.getName());
            }
         }
      }

      return names;
   }

}
