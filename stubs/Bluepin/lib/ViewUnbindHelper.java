// Stand-in for the maker's library (Bluepin.lib), which can't be had: a small working replacement.
package Bluepin.lib;

/** The library's name for LORLEVIO.Util.ViewUnbindHelper. */
public class ViewUnbindHelper extends LORLEVIO.Util.ViewUnbindHelper {
}
