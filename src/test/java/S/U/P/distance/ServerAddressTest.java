package S.U.P.distance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class ServerAddressTest {
    /** The address of the server joined; in single player the fallback, a hidden string (""). */
    @Test
    void givesTheJoinedServersAddress() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        assertEquals("", ServerAddress.getServerAddress());
        mc.field_71422_O = new ServerData();
        mc.field_71422_O.field_78845_b = "127.0.0.1:25565";
        assertEquals("127.0.0.1:25565", ServerAddress.getServerAddress());
    }
}
