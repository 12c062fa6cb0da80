/*
 * An interface extending Door in home.service, where adaptToSlice puts the tag service.
 */
package home.service;

public interface Light extends home.Door {
}
