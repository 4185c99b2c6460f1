package app.kv

import com.tencent.mmkv.MMKV

// 敏感 KV
class MmkvPreferenceStore(mmkv: MMKV) : CacheEditor(mmkv)
