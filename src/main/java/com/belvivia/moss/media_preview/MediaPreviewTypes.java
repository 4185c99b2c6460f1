/*
 * Holds seven empty nested classes that have no members or behaviour; each one serves only as a
 * distinct type.
 */
package com.belvivia.moss.media_preview;

/**
 * 媒体预览模块内部类型定义
 */
public final class MediaPreviewTypes {
    public static final class AvatarMarker {}
    public static final class MomentsMarker {}
    public static final class PreviewMarker {}
    public static final class CopyUrlMarker {}
    public static final class SelectPhotoMarker {}
    public static final class TransferMarker {}
    public static final class PermissionMarker {}
}
