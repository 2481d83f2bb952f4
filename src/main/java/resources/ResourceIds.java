/*
 * Keeps one fixed resource id in a public static array.
 */
package resources;

public abstract class ResourceIds {
   public static final int[] ids = new int[]{2130968953};
}
