// Stand-in for Glide's Options (outside code): the load options handed to encoders and loaders;
// nothing here reads any.
package encoding;

/**
 * Holds no values, unlike Glide's Options, which maps each option to a value.
 */
public final class OptionSet {
}
