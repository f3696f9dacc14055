package binding;

/**
 * The data-binding ids of the bound layouts' variables and of the observable properties; 0 is "all
 * properties changed".
 */
public class BindingIds {
    public static final int all = 0;
    public static final int albumViewModel = 1;
    public static final int checked = 2;
    public static final int loading = 3;
    public static final int model = 4;
    public static final int text = 5;
    public static final int title = 6;
    public static final int transferViewModel = 7;
    public static final int transferred = 8;
    public static final int viewModel = 9;
}
