/*
 * Stand-in for the operator's backend (not the real servers): where it listens, read from the
 * app's own setting (src/main/assets/server.properties), and the groups of paths it serves.
 */
package backend;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

final class Setting {

    private Setting() {
    }

    static Properties read() {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream("src/main/assets/server.properties"), StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("the app's server setting", e);
        }
        return p;
    }

    /** Each group of paths that the stand-in serves. */
    static List<Backend.Paths> paths() {
        return Arrays.<Backend.Paths>asList(new AccountPaths(), new FaultPaths(), new VehiclePaths(), new NewsPaths(), new BillPaths(), new ApplyPaths(), new MallPaths(), new MallOrderPaths(), new ActivationPaths(), new StartPaths(), new CardServicePaths(), new RechargePaths(), new PagePaths());
    }
}
