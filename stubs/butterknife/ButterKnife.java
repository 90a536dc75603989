package butterknife;

import android.app.Activity;
import android.view.View;

/** Stand-in for the view-binding library's entry point: creates the target class's generated *_ViewBinding. */
public final class ButterKnife {

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Class<?> type = target.getClass();
        try {
            Class<?> binding = Class.forName(type.getName() + "_ViewBinding", true, type.getClassLoader());
            return (Unbinder) binding.getConstructor(type, View.class).newInstance(target, source);
        } catch (ClassNotFoundException e) {
            return new Unbinder() {
            };
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind " + type.getName(), e);
        }
    }
}
