package app.kv

import com.tencent.mmkv.MMKV

// 非敏感 KV
class NormalKv(mmkv: MMKV) : CacheEditor(mmkv)
