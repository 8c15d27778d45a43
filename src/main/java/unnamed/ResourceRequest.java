package unnamed;

import android.net.Uri;

import java.util.HashMap;

/**
 * A request value with headers, a built policy, optional display strings, a thumbnail Uri and a
 * priority; all fields are final. Values are collected in the mutable Builder, and build() hands
 * the builder to the constructor, which reads each builder field once. equals and hashCode use the
 * same twelve fields, so requests built from the same inputs compare equal and hash alike.
 */
public final class ResourceRequest {
  public final HeaderSet headers;
  public final RequestPolicy policy;
  public final String title;
  public final String subtitle;
  public final String author;
  public final Uri thumbnail;
  public final String category;
  /**
   * Stays -1 when setPriority was never called.
   */
  public final int priority;
  public final String summary;
  public final String groupKey;
  public final String sourceId;
  public final String footer;

  public ResourceRequest(Builder builder) {
    headers = HeaderSet.copyOf(builder.headers);
    policy = builder.policy.build();
    title = (String) CommonUtils.castNonNull(builder.title);
    subtitle = (String) CommonUtils.castNonNull(builder.subtitle);
    author = (String) CommonUtils.castNonNull(builder.author);
    thumbnail = builder.thumbnail;
    category = builder.category;
    priority = builder.priority;
    summary = builder.summary;
    // The builder stores three values under swapped names: setGroupKey writes builder.sourceId,
    // setSourceId writes builder.footer, and setFooter writes builder.groupKey. These crossed
    // reads undo the swap, so each setter's value ends up in the request field of the same name.
    // Changing only one side would send those values to the wrong fields.
    groupKey = builder.sourceId;
    sourceId = builder.footer;
    footer = builder.groupKey;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || ResourceRequest.class != o.getClass()) return false;

    ResourceRequest that = (ResourceRequest) o;

    // The check on getClass rules out subtypes. Every field that hashCode mixes is compared here,
    // which keeps hashes equal for equal requests.
    return priority == that.priority
      && headers.equals(that.headers)
      && policy.equals(that.policy)
      && CommonUtils.areEqual(subtitle, that.subtitle)
      && CommonUtils.areEqual(title, that.title)
      && CommonUtils.areEqual(author, that.author)
      && CommonUtils.areEqual(footer, that.footer)
      && CommonUtils.areEqual(thumbnail, that.thumbnail)
      && CommonUtils.areEqual(groupKey, that.groupKey)
      && CommonUtils.areEqual(sourceId, that.sourceId)
      && CommonUtils.areEqual(category, that.category)
      && CommonUtils.areEqual(summary, that.summary);
  }

  @Override
  public int hashCode() {
    // 217 is 31 * 7, a seed of 7 already folded once; each later field uses the multiply-by-31
    // step, and null fields add 0.
    int result = 217 + headers.hashCode();
    result = 31 * result + policy.hashCode();
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (author != null ? author.hashCode() : 0);
    result = 31 * result + priority;
    result = 31 * result + (footer != null ? footer.hashCode() : 0);
    result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
    result = 31 * result + (groupKey != null ? groupKey.hashCode() : 0);
    result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (summary != null ? summary.hashCode() : 0);
    return result;
  }

  public static final class Builder {
    /**
     * A raw map: addHeader with an existing key replaces the earlier value, because put
     * overwrites.
     */
    public final HashMap headers = new HashMap<>();
    public final RequestPolicy.PolicyBuilder policy = new RequestPolicy.PolicyBuilder();
    public String title;
    public String subtitle;
    public String author;
    public Uri thumbnail;
    public String category;
    public int priority = -1;
    public String summary;
    public String groupKey;
    public String sourceId;
    public String footer;

    public Builder() {
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setAuthor(String author) {
      this.author = author;
      return this;
    }

    public Builder setThumbnail(Uri thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public Builder setCategory(String category) {
      this.category = category;
      return this;
    }

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public Builder setSummary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder setGroupKey(String groupKey) {
      // Stored in sourceId; the constructor copies builder.sourceId into groupKey.
      this.sourceId = groupKey;
      return this;
    }

    public Builder setSourceId(String sourceId) {
      // Stored in footer; the constructor copies builder.footer into sourceId.
      this.footer = sourceId;
      return this;
    }

    public Builder setFooter(String footer) {
      // Stored in groupKey; the constructor copies builder.groupKey into footer.
      this.groupKey = footer;
      return this;
    }

    public Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder addHeader(String key, String value) {
      headers.put(key, value);
      return this;
    }

    /**
     * Interceptors are collected in the policy builder, which the constructor builds once for each
     * build() call.
     */
    public Builder addRule(Interceptor2 interceptor) {
      policy.add(interceptor);
      return this;
    }

    public ResourceRequest build() {
      return new ResourceRequest(this);
    }
  }
}
