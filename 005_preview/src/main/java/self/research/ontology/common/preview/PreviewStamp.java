package self.research.ontology.common.preview;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 预览结果上的版本戳：记录这次预览所依据的各输入版本。
 *
 * <p>三个字段均可为 {@code null}，全为 {@code null} 时为空戳（{@link #isEmpty()}）。
 *
 * <p>{@link JsonIgnoreProperties#ignoreUnknown()} 让反序列化时不因多余字段失败。
 *
 * @param ontologyRevision 本体修订号；可为 {@code null}
 * @param draftVersion 草稿版本；可为 {@code null}
 * @param rulesFingerprint 规则集指纹（{@link RulesFingerprint#of}）；可为 {@code null}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record PreviewStamp(Long ontologyRevision, String draftVersion, String rulesFingerprint) {

  /** 三个版本字段全为 {@code null} 时为空戳。 */
  @JsonIgnore
  public boolean isEmpty() {
    // @JsonIgnore stops Jackson from writing this getter as an "empty" property. A single non-null
    // field makes the stamp non-empty.
    return ontologyRevision == null
        && draftVersion == null
        && rulesFingerprint == null;
  }
}
