package app.kv

/**
 * A key-value store backed by MMKV.
 */
interface KvStore
