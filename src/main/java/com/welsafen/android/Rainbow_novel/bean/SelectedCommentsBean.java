/*
 * Holds featured reviews: a total count and a list of reviews. Each review has its author, like
 * count, whether the user liked it, reply count, text, star score, creation time and replies.
 * Every number is a boxed Integer or Long, so any of them can be null when the reply leaves it
 * out.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SelectedCommentsBean extends BaseBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Boxed, so it is null when absent, and unboxing a null into an int throws
         * NullPointerException; check it first.
         */
        private Integer total;
        private List<FeaturedReviewsDTO> featuredReviews;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<FeaturedReviewsDTO> getFeaturedReviews() {
            return featuredReviews;
        }

        public void setFeaturedReviews(List<FeaturedReviewsDTO> featuredReviews) {
            this.featuredReviews = featuredReviews;
        }

        /**
         * Some fields have setters and some do not; those without can only be filled by whatever
         * maps the reply in.
         */
        public static class FeaturedReviewsDTO {

            private Integer id;
            private Integer userId;
            /**
             * Null when absent; treat it as 0 before showing it or adding to it, because
             * incrementing a null Integer throws.
             */
            private Integer likeCount;
            /**
             * 1 when the user liked it.
             */
            private Integer authorIslike;
            /**
             * Boxed like the other counts, so check for null before comparing or unboxing.
             */
            private Integer commentReplyNumber;
            private String headImg;
            private String nickName;
            private String content;
            /**
             * The star rating the review gave, 1 to 5.
             */
            private Integer score;
            /**
             * Boxed Long, so it is null when missing, and unboxing it to a long for date
             * formatting would then throw.
             */
            private Long createTime;
            /**
             * Has a setter, unlike headImg or content, so the client can replace the list after
             * mapping; null when absent.
             */
            private List<CommentReplyItemBean> replies;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public Integer getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(Integer likeCount) {
                this.likeCount = likeCount;
            }

            public Integer getAuthorIslike() {
                return authorIslike;
            }

            public void setAuthorIslike(Integer authorIslike) {
                this.authorIslike = authorIslike;
            }

            public Integer getCommentReplyNumber() {
                return commentReplyNumber;
            }

            public void setCommentReplyNumber(Integer commentReplyNumber) {
                this.commentReplyNumber = commentReplyNumber;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            /**
             * Returns the boxed Integer as it is, so a null passes straight through and any code
             * that needs an int must guard it.
             */
            public Integer getScore() {
                return score;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public List<CommentReplyItemBean> getReplies() {
                return replies;
            }

            public void setReplies(List<CommentReplyItemBean> replies) {
                this.replies = replies;
            }
        }
    }
}
