package butterknife;

/** Stand-in for the view-binding library's click marker; the generated *_ViewBinding sets the listeners. */
public @interface OnClick {
    int[] value() default {};
}
