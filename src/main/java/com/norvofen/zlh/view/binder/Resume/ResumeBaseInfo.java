package com.norvofen.zlh.view.binder.Resume;

/**
 * Response type of the resume base info request used for display. No screen reads its fields
 * yet, so none are mapped.
 */
public class ResumeBaseInfo {
}
