package butterknife;

/** Stand-in for the view-binding library's binding handle; a binding that holds nothing has nothing to release. */
public interface Unbinder {
    default void unbind() {
    }
}
