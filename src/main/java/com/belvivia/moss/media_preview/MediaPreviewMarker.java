package com.belvivia.moss.media_preview;

/**
 * 媒体预览模块内部类型定义
 */
public final class MediaPreviewMarker {}
