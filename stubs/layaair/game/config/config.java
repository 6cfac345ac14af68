// Stand-in for the script engine's config reader: key=value lines, as in assets/config.ini.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config sInstance = new config();
    private Properties mProperties = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream inputStream) {
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mProperties = properties;
        m_bCheckNetwork = !"0".equals(properties.getProperty("CheckNetwork"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
