/*
 * Lists the three kinds of focus a listener can query: a folder, a file or an entity.
 */
package core;

enum StateType {
    Folder,
    File,
    Entity
};
