package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderLoader {
    public static final ProviderFactory providerFactory;

    static {
        ProviderFactory factory = null;
        try {
            InvocationHandler invocationHandler = CommonUtils.loadFactoryHandler();
            factory = new ProviderFactoryAdapter((WebViewProviderFactoryBoundaryInterface) SharedHelpers.castToInterface(WebViewProviderFactoryBoundaryInterface.class, invocationHandler), 2);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            SwitchHandler.throwWrapped(e);
        } catch (ClassNotFoundException e) {
            // No provider present: use the fallback factory
            factory = new FallbackFactory(3);
        }
        providerFactory = factory;
    }
}
