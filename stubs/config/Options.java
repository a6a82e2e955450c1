// Stand-in for a media session's options object: what a controller applies.
package config;

public interface Options {
}
