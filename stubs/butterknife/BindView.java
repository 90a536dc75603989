package butterknife;

/** Stand-in for the view-binding library's field marker; the generated *_ViewBinding does the binding. */
public @interface BindView {
}
