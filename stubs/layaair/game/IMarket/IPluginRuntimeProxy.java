// Stand-in for the script engine's interface through which the engine asks the app for values.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    Object laya_get_value(String key);
}
