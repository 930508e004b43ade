/*
 * cwbunjrg: a STAND-IN for the native library of the WINDOWS registry
 * provider (com.ibm.registry.windows.WindowsRegistry), which on Windows
 * reads and writes the Windows registry. These machines have no Windows
 * registry, so this library keeps the registry in files instead:
 *
 *   <store>/<Namespace>/<key>/<subkey>/...   one folder a key
 *   <folder>/.values                         the key's values, each with its type
 *
 * <store> is the system property cwbunjrg.store, by default the folder
 * windows-registry in the working directory. The Session namespace is never
 * stored. In a folder name '%', '/' and a leading '.' are written as %25,
 * %2F and %2E. A value is kept as
 *
 *   <type> <name length> <data length>\n<name><data>\n
 *
 * with the types S (String), I (Integer), U (unsigned, a Long), B (Boolean)
 * and X (byte[]); the name and a String are in Java's modified UTF-8.
 *
 * It is built by the project's build (see pom.xml) as the file that
 * WindowsRegistry loads: <native_code_path>\cwbunjrg.dll.
 */

#define _XOPEN_SOURCE 700

#include <jni.h>

#include <dirent.h>
#include <errno.h>
#include <ftw.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define VALUES_FILE ".values"
#define STORE_PROPERTY "cwbunjrg.store"
#define DEFAULT_STORE "windows-registry"

/* A growing, NUL-terminated byte string. */
typedef struct
{
    char  *s;
    size_t len;
    size_t cap;
} Buffer;

static int add(Buffer *b, const char *s, size_t n)
{
    if (b->len + n + 1 > b->cap)
    {
        size_t cap = (b->len + n + 1) * 2;
        char  *s2 = realloc(b->s, cap);
        if (s2 == NULL)
            return 0;
        b->s = s2;
        b->cap = cap;
    }
    memcpy(b->s + b->len, s, n);
    b->len += n;
    b->s[b->len] = 0;
    return 1;
}

static int addString(Buffer *b, const char *s)
{
    return add(b, s, strlen(s));
}

/* Throws a WindowsRegistryException: what failed, on which path, and why. */
static void fail(JNIEnv *env, const char *what, const char *path)
{
    char    message[1024];
    jclass  exceptionClass;

    if ((*env)->ExceptionCheck(env))
        return;
    snprintf(message, sizeof message, "%s %s: %s", what, path ? path : "", strerror(errno));
    exceptionClass = (*env)->FindClass(env, "com/ibm/registry/windows/WindowsRegistryException");
    if (exceptionClass != NULL)
        (*env)->ThrowNew(env, exceptionClass, message);
}

/* Calls a no-argument String method of the node and appends the result. */
static int addStringOf(JNIEnv *env, jobject object, const char *method, Buffer *b)
{
    jclass      cls = (*env)->GetObjectClass(env, object);
    jmethodID   id = (*env)->GetMethodID(env, cls, method, "()Ljava/lang/String;");
    jstring     value;
    const char *chars;
    int         ok;

    if (id == NULL)
        return 0;
    value = (jstring)(*env)->CallObjectMethod(env, object, id);
    if (value == NULL)
        return 0;
    chars = (*env)->GetStringUTFChars(env, value, NULL);
    if (chars == NULL)
        return 0;
    ok = addString(b, chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    (*env)->DeleteLocalRef(env, value);
    (*env)->DeleteLocalRef(env, cls);
    return ok;
}

static int isSession(JNIEnv *env, jobject node)
{
    Buffer namespace = {0};
    int    session;

    if (!addStringOf(env, node, "getNamespace", &namespace))
        return 1;
    session = strcmp(namespace.s, "Session") == 0;
    free(namespace.s);
    return session;
}

/* Appends a key name as a folder name. */
static int addFolderName(Buffer *b, const char *name, size_t n)
{
    size_t i;
    for (i = 0; i < n; i++)
    {
        char c = name[i];
        if (c == '%')
        {
            if (!addString(b, "%25")) return 0;
        }
        else if (c == '/')
        {
            if (!addString(b, "%2F")) return 0;
        }
        else if (c == '.' && i == 0)
        {
            if (!addString(b, "%2E")) return 0;
        }
        else if (!add(b, &c, 1))
            return 0;
    }
    return 1;
}

/*
 * Sets b to the folder of the node's key: the store, the namespace, then
 * each name of the node's full path. In a path a doubled '/' stands for a
 * '/' within a name.
 */
static int keyFolder(JNIEnv *env, jobject node, Buffer *b)
{
    jclass      system = (*env)->FindClass(env, "java/lang/System");
    jmethodID   getProperty;
    jstring     store;
    const char *chars;
    Buffer      path = {0};
    Buffer      name = {0};
    size_t      i;
    int         ok;

    if (system == NULL)
        return 0;
    getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL)
        return 0;
    store = (jstring)(*env)->CallStaticObjectMethod(env, system, getProperty,
                                                    (*env)->NewStringUTF(env, STORE_PROPERTY),
                                                    (*env)->NewStringUTF(env, DEFAULT_STORE));
    if (store == NULL)
        return 0;
    chars = (*env)->GetStringUTFChars(env, store, NULL);
    if (chars == NULL)
        return 0;
    ok = addString(b, chars) && addString(b, "/");
    (*env)->ReleaseStringUTFChars(env, store, chars);
    if (!ok || !addStringOf(env, node, "getNamespace", b) || !addStringOf(env, node, "getFullName", &path))
        return 0;

    for (i = 1; i <= path.len; i++)
    {
        char c = path.s[i];
        if (c == '/' && i + 1 < path.len && path.s[i + 1] == '/')
        {
            ok = add(&name, "/", 1);
            i++;
        }
        else if (c == '/' || c == 0)
        {
            if (name.len > 0)
                ok = addString(b, "/") && addFolderName(b, name.s, name.len);
            name.len = 0;
        }
        else
            ok = add(&name, &c, 1);
        if (!ok)
            break;
    }
    free(path.s);
    free(name.s);
    return ok;
}

/* Creates the folder and the missing folders above it. */
static int makeFolders(char *folder)
{
    char *p;
    for (p = folder + 1; ; p++)
    {
        if (*p == '/' || *p == 0)
        {
            char c = *p;
            *p = 0;
            if (mkdir(folder, 0777) != 0 && errno != EEXIST)
            {
                *p = c;
                return 0;
            }
            *p = c;
            if (c == 0)
                return 1;
        }
    }
}

static int folderExists(const char *folder)
{
    struct stat st;
    return stat(folder, &st) == 0 && S_ISDIR(st.st_mode);
}

/* Calls a static valueOf method of a box class. */
static jobject box(JNIEnv *env, const char *className, const char *signature, jvalue value)
{
    jclass    cls = (*env)->FindClass(env, className);
    jmethodID valueOf;
    jobject   result;

    if (cls == NULL)
        return NULL;
    valueOf = (*env)->GetStaticMethodID(env, cls, "valueOf", signature);
    if (valueOf == NULL)
        return NULL;
    result = (*env)->CallStaticObjectMethodA(env, cls, valueOf, &value);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

/* Reads the values of the key in the folder into the node's theValues. */
static int loadValues(JNIEnv *env, jobject node, const char *folder)
{
    Buffer    file = {0};
    Buffer    data = {0};
    FILE     *in;
    char      chunk[8192];
    size_t    n, at = 0;
    jclass    cls;
    jfieldID  valuesField;
    jobject   values;
    jmethodID put;
    int       ok = 1;

    if (!addString(&file, folder) || !addString(&file, "/" VALUES_FILE))
        return 0;
    in = fopen(file.s, "rb");
    if (in == NULL)
    {
        ok = errno == ENOENT;
        if (!ok)
            fail(env, "Can't read the values of", folder);
        free(file.s);
        return ok;
    }
    while ((n = fread(chunk, 1, sizeof chunk, in)) > 0)
        if (!add(&data, chunk, n))
            break;
    fclose(in);
    free(file.s);

    cls = (*env)->GetObjectClass(env, node);
    valuesField = (*env)->GetFieldID(env, cls, "theValues", "Ljava/util/Hashtable;");
    (*env)->DeleteLocalRef(env, cls);
    if (valuesField == NULL)
        return 0;
    values = (*env)->GetObjectField(env, node, valuesField);
    cls = (*env)->FindClass(env, "java/util/Hashtable");
    put = cls == NULL ? NULL : (*env)->GetMethodID(env, cls, "put",
                                                   "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    (*env)->DeleteLocalRef(env, cls);
    if (values == NULL || put == NULL)
        return 0;

    while (ok && at < data.len)
    {
        char     type;
        size_t   nameLength, dataLength;
        int      header;
        char    *text;
        jstring  name;
        jobject  value = NULL;
        jvalue   arg;

        if (sscanf(data.s + at, "%c %zu %zu%n", &type, &nameLength, &dataLength, &header) != 3
            || data.s[at + header++] != '\n'
            || at + header + nameLength + dataLength + 1 > data.len)
        {
            errno = EINVAL;
            fail(env, "Bad values file in", folder);
            ok = 0;
            break;
        }
        at += header;
        text = malloc(nameLength + dataLength + 2);
        if (text == NULL)
            return 0;
        memcpy(text, data.s + at, nameLength);
        text[nameLength] = 0;
        name = (*env)->NewStringUTF(env, text);
        memcpy(text, data.s + at + nameLength, dataLength);
        text[dataLength] = 0;

        switch (type)
        {
        case 'S':
            value = (*env)->NewStringUTF(env, text);
            break;
        case 'I':
            arg.i = (jint)strtol(text, NULL, 10);
            value = box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", arg);
            break;
        case 'U':
            arg.j = (jlong)strtoll(text, NULL, 10);
            value = box(env, "java/lang/Long", "(J)Ljava/lang/Long;", arg);
            break;
        case 'B':
            arg.z = strcmp(text, "true") == 0;
            value = box(env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", arg);
            break;
        case 'X':
            value = (*env)->NewByteArray(env, (jsize)dataLength);
            if (value != NULL)
                (*env)->SetByteArrayRegion(env, (jbyteArray)value, 0, (jsize)dataLength,
                                           (const jbyte *)(data.s + at + nameLength));
            break;
        }
        free(text);
        if (name == NULL || value == NULL)
            ok = 0;
        else
            (*env)->DeleteLocalRef(env, (*env)->CallObjectMethod(env, values, put, name, value));
        if ((*env)->ExceptionCheck(env))
            ok = 0;
        (*env)->DeleteLocalRef(env, name);
        (*env)->DeleteLocalRef(env, value);
        at += nameLength + dataLength + 1;
    }
    free(data.s);
    (*env)->DeleteLocalRef(env, values);
    return ok;
}

static void setBoolean(JNIEnv *env, jobject object, const char *method, jboolean value)
{
    jclass    cls = (*env)->GetObjectClass(env, object);
    jmethodID id = (*env)->GetMethodID(env, cls, method, "(Z)V");
    if (id != NULL)
        (*env)->CallVoidMethod(env, object, id, value);
    (*env)->DeleteLocalRef(env, cls);
}

/*
 * Loads the values of an existing key into the node. A key that does not
 * exist yet is marked modified, so that a flush creates it.
 */
JNIEXPORT void JNICALL
Java_com_ibm_registry_windows_WindowsRegistry_mapNodeNative(JNIEnv *env, jobject self, jobject node)
{
    Buffer folder = {0};

    if (isSession(env, node) || !keyFolder(env, node, &folder))
    {
        free(folder.s);
        return;
    }
    if (folderExists(folder.s))
        loadValues(env, node, folder.s);
    else
        setBoolean(env, node, "setModified", JNI_TRUE);
    free(folder.s);
}

/*
 * Adds a node, with its values, for each subkey of the node's key that it
 * does not have yet.
 */
JNIEXPORT void JNICALL
Java_com_ibm_registry_windows_WindowsRegistry_mapChildrenNative(JNIEnv *env, jobject self, jobject node)
{
    Buffer         folder = {0};
    DIR           *dir = NULL;
    struct dirent *entry;
    jclass         nodeClass = (*env)->FindClass(env, "com/ibm/registry/windows/WindowsRegistryNode");
    jmethodID      constructor, qualifyName, addChild, getNamespace;
    jstring        namespace;

    if (nodeClass == NULL)
        return;
    constructor = (*env)->GetMethodID(env, nodeClass, "<init>",
        "(Lcom/ibm/registry/windows/WindowsRegistry;Ljava/lang/String;Ljava/lang/String;)V");
    qualifyName = (*env)->GetMethodID(env, nodeClass, "qualifyName", "(Ljava/lang/String;)Ljava/lang/String;");
    addChild = (*env)->GetMethodID(env, nodeClass, "addChildWithoutReplacement",
                                   "(Lcom/ibm/registry/windows/WindowsRegistryNode;)V");
    getNamespace = (*env)->GetMethodID(env, nodeClass, "getNamespace", "()Ljava/lang/String;");
    if (constructor == NULL || qualifyName == NULL || addChild == NULL || getNamespace == NULL)
        return;

    if (!isSession(env, node) && keyFolder(env, node, &folder) && folderExists(folder.s))
    {
        dir = opendir(folder.s);
        if (dir == NULL)
            fail(env, "Can't list the subkeys of", folder.s);
    }
    namespace = (jstring)(*env)->CallObjectMethod(env, node, getNamespace);

    while (dir != NULL && namespace != NULL && (entry = readdir(dir)) != NULL)
    {
        Buffer      childFolder = {0};
        Buffer      name = {0};
        const char *s = entry->d_name;
        jstring     qualified;
        jobject     child;

        if (s[0] == '.')
            continue;
        if (!addString(&childFolder, folder.s) || !addString(&childFolder, "/") || !addString(&childFolder, s)
            || !folderExists(childFolder.s))
        {
            free(childFolder.s);
            continue;
        }
        /* The folder name back to the key name, with a '/' doubled as in a path */
        for (; *s; s++)
        {
            char c = *s;
            if (c == '%' && s[1] && s[2])
            {
                char hex[3] = {s[1], s[2], 0};
                c = (char)strtol(hex, NULL, 16);
                s += 2;
            }
            add(&name, &c, 1);
            if (c == '/')
                add(&name, &c, 1);
        }

        qualified = (jstring)(*env)->CallObjectMethod(env, node, qualifyName, (*env)->NewStringUTF(env, name.s));
        child = qualified == NULL ? NULL : (*env)->NewObject(env, nodeClass, constructor, self, namespace, qualified);
        if (child != NULL && loadValues(env, child, childFolder.s))
            (*env)->CallVoidMethod(env, node, addChild, child);
        (*env)->DeleteLocalRef(env, qualified);
        (*env)->DeleteLocalRef(env, child);
        free(childFolder.s);
        free(name.s);
        if ((*env)->ExceptionCheck(env))
            break;
    }
    if (dir != NULL)
        closedir(dir);
    free(folder.s);
    if (!(*env)->ExceptionCheck(env))
        setBoolean(env, node, "setChildrenMapped", JNI_TRUE);
}

/* Appends one value to the values file's contents. */
static int addValue(Buffer *b, char type, const char *name, size_t nameLength, const char *data, size_t dataLength)
{
    char header[64];
    snprintf(header, sizeof header, "%c %zu %zu\n", type, nameLength, dataLength);
    return addString(b, header) && add(b, name, nameLength) && add(b, data, dataLength) && add(b, "\n", 1);
}

/*
 * Writes the node's key: its folder (and the folders above it) and all of
 * its values, replacing the stored ones. Then the node is not modified.
 */
JNIEXPORT void JNICALL
Java_com_ibm_registry_windows_WindowsRegistry_flushNodeNative(JNIEnv *env, jobject self, jobject node)
{
    Buffer    folder = {0};
    Buffer    file = {0};
    Buffer    temporary = {0};
    Buffer    contents = {0};
    jclass    cls = (*env)->GetObjectClass(env, node);
    jfieldID  valuesField = (*env)->GetFieldID(env, cls, "theValues", "Ljava/util/Hashtable;");
    jclass    hashtable = (*env)->FindClass(env, "java/util/Hashtable");
    jclass    enumeration = (*env)->FindClass(env, "java/util/Enumeration");
    jclass    stringClass = (*env)->FindClass(env, "java/lang/String");
    jclass    integerClass = (*env)->FindClass(env, "java/lang/Integer");
    jclass    longClass = (*env)->FindClass(env, "java/lang/Long");
    jclass    booleanClass = (*env)->FindClass(env, "java/lang/Boolean");
    jclass    bytesClass = (*env)->FindClass(env, "[B");
    jobject   values, keys;
    jmethodID keysMethod, getMethod, hasMore, next, intValue, longValue, booleanValue;
    FILE     *out;
    int       ok = 1;

    if (valuesField == NULL || hashtable == NULL || enumeration == NULL || stringClass == NULL
        || integerClass == NULL || longClass == NULL || booleanClass == NULL || bytesClass == NULL)
        return;
    keysMethod = (*env)->GetMethodID(env, hashtable, "keys", "()Ljava/util/Enumeration;");
    getMethod = (*env)->GetMethodID(env, hashtable, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    hasMore = (*env)->GetMethodID(env, enumeration, "hasMoreElements", "()Z");
    next = (*env)->GetMethodID(env, enumeration, "nextElement", "()Ljava/lang/Object;");
    intValue = (*env)->GetMethodID(env, integerClass, "intValue", "()I");
    longValue = (*env)->GetMethodID(env, longClass, "longValue", "()J");
    booleanValue = (*env)->GetMethodID(env, booleanClass, "booleanValue", "()Z");
    if (keysMethod == NULL || getMethod == NULL || hasMore == NULL || next == NULL
        || intValue == NULL || longValue == NULL || booleanValue == NULL)
        return;

    if (isSession(env, node) || !keyFolder(env, node, &folder))
    {
        free(folder.s);
        return;
    }
    if (!makeFolders(folder.s))
    {
        fail(env, "Can't create the key", folder.s);
        free(folder.s);
        return;
    }

    values = (*env)->GetObjectField(env, node, valuesField);
    keys = values == NULL ? NULL : (*env)->CallObjectMethod(env, values, keysMethod);
    while (ok && keys != NULL && (*env)->CallBooleanMethod(env, keys, hasMore))
    {
        jstring     key = (jstring)(*env)->CallObjectMethod(env, keys, next);
        jobject     value = (*env)->CallObjectMethod(env, values, getMethod, key);
        const char *name = (*env)->GetStringUTFChars(env, key, NULL);
        size_t      nameLength = (size_t)(*env)->GetStringUTFLength(env, key);
        char        number[32];

        if (name == NULL || value == NULL)
            ok = 0;
        else if ((*env)->IsInstanceOf(env, value, stringClass))
        {
            const char *text = (*env)->GetStringUTFChars(env, (jstring)value, NULL);
            ok = text != NULL && addValue(&contents, 'S', name, nameLength, text,
                                          (size_t)(*env)->GetStringUTFLength(env, (jstring)value));
            if (text != NULL)
                (*env)->ReleaseStringUTFChars(env, (jstring)value, text);
        }
        else if ((*env)->IsInstanceOf(env, value, integerClass))
        {
            snprintf(number, sizeof number, "%d", (int)(*env)->CallIntMethod(env, value, intValue));
            ok = addValue(&contents, 'I', name, nameLength, number, strlen(number));
        }
        else if ((*env)->IsInstanceOf(env, value, longClass))
        {
            snprintf(number, sizeof number, "%lld", (long long)(*env)->CallLongMethod(env, value, longValue));
            ok = addValue(&contents, 'U', name, nameLength, number, strlen(number));
        }
        else if ((*env)->IsInstanceOf(env, value, booleanClass))
        {
            const char *text = (*env)->CallBooleanMethod(env, value, booleanValue) ? "true" : "false";
            ok = addValue(&contents, 'B', name, nameLength, text, strlen(text));
        }
        else if ((*env)->IsInstanceOf(env, value, bytesClass))
        {
            jsize  length = (*env)->GetArrayLength(env, (jarray)value);
            jbyte *bytes = (*env)->GetByteArrayElements(env, (jbyteArray)value, NULL);
            ok = bytes != NULL && addValue(&contents, 'X', name, nameLength, (const char *)bytes, (size_t)length);
            if (bytes != NULL)
                (*env)->ReleaseByteArrayElements(env, (jbyteArray)value, bytes, JNI_ABORT);
        }
        else
        {
            errno = EINVAL;
            fail(env, "Only String, Integer, unsigned (Long), Boolean and byte[] values can be stored: value", name);
            ok = 0;
        }
        if (name != NULL)
            (*env)->ReleaseStringUTFChars(env, key, name);
        (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, value);
        if ((*env)->ExceptionCheck(env))
            ok = 0;
    }

    if (ok && addString(&file, folder.s) && addString(&file, "/" VALUES_FILE)
        && addString(&temporary, file.s) && addString(&temporary, ".new"))
    {
        out = fopen(temporary.s, "wb");
        if (out != NULL)
        {
            ok = fwrite(contents.s ? contents.s : "", 1, contents.len, out) == contents.len;
            ok = fclose(out) == 0 && ok;
        }
        if (out == NULL || !ok || rename(temporary.s, file.s) != 0)
            fail(env, "Can't write the values of", folder.s);
        else
            setBoolean(env, node, "setModified", JNI_FALSE);
    }
    free(folder.s);
    free(file.s);
    free(temporary.s);
    free(contents.s);
}

static int removeEntry(const char *path, const struct stat *st, int flag, struct FTW *ftw)
{
    return remove(path);
}

/* Deletes the node's key and everything under it; a key never stored is no error. */
JNIEXPORT void JNICALL
Java_com_ibm_registry_windows_WindowsRegistry_removeNodeNative(JNIEnv *env, jobject self, jobject node)
{
    Buffer folder = {0};

    if (!isSession(env, node) && keyFolder(env, node, &folder) && folderExists(folder.s)
        && nftw(folder.s, removeEntry, 16, FTW_DEPTH | FTW_PHYS) != 0)
        fail(env, "Can't delete the key", folder.s);
    free(folder.s);
}
